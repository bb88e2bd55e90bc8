package cz.pridador.base.api.payment.api

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity

/**
 * Returns true if the activity carries payment gateway params, is itself marked as [PaymentAware],
 * or hosts a fragment marked as [PaymentAware].
 */
fun FragmentActivity.isPaymentFlow(): Boolean {
    // Only top-level fragments of this manager are inspected; fragments nested inside them are not
    // checked.
    return intent.getParcelableExtra<Parcelable>("PaymentGatewayParams") != null ||
        this is PaymentAware ||
        supportFragmentManager.fragments.any { it is PaymentAware }
}
