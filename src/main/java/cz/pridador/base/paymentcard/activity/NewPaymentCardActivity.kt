/*
 * Hosts the new-payment-card flow in a slide-up bottom sheet. It finishes with a transition when
 * the sheet is hidden, the close button is tapped, back is pressed on the last fragment, or the
 * shopper identification dialog returns.
 */
package cz.pridador.base.paymentcard.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity

class NewPaymentCardActivity : SlideDialogActivity(), PaymentAware {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        slideBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet swiped to hidden ends the activity.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    close()
                }
            }
        })

        closeFL.setOnClickListener { close() }
    }

    private fun close() {
        finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of IdentifyShopperDialogActivity
        if (requestCode == 1875) {
            // Reports `RESULT_OK` with the child's data whatever result code the child returned.
            setResult(RESULT_OK, data)
            finishAfterTransition()
        }
    }

    override fun onBackPressed() =
        if (supportFragmentManager.backStackEntryCount == 1) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
}
