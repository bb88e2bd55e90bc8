/*
 * Shows a non-cancelable OfferOpenStoreFragment dialog built from the OpenAppParams that
 * getStartActivityIntent puts in the start intent under OpenAppParams.TAG; onCreate reads them
 * back, and requireNotNull throws if the extra is absent.
 */
package cz.pridador.base.gateway.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.gateway.fragment.OfferOpenStoreFragment
import cz.pridador.base.gateway.model.OpenAppParams

class OfferOpenStoreActivity : DelegateActivity() {

    companion object {

        fun getStartActivityIntent(context: Context, openAppParams: OpenAppParams): Intent =
            Intent(context, OfferOpenStoreActivity::class.java)
                .putExtra(OpenAppParams.TAG, openAppParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the dialog under this tag, so the lookup
        // keeps a second copy from being shown.
        if (supportFragmentManager.findFragmentByTag("OfferOpenStoreFragment") as? OfferOpenStoreFragment == null) {
            val dialog = OfferOpenStoreFragment.newInstance(
                requireNotNull(intent.extras?.getParcelable<OpenAppParams>(OpenAppParams.TAG))
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "OfferOpenStoreFragment")
        }
    }
}
