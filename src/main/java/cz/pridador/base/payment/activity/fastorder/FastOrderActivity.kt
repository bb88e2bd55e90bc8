/*
 * Runs the fast-order payment flow in a slide-up bottom sheet and shows
 * OrderConfirmationPopupActivity when the flow ends. The popup also opens on a cancellation made
 * while a fragment is on the back stack. Every activity result first goes to the fragment tagged
 * FastOrderFragment. A payment flow result then goes to the caller as RESULT_OK, with a success
 * toast only if the flow itself returned RESULT_OK. Hiding the sheet, tapping closeFL, or backing
 * out of the last entry count as cancellation.
 */
package cz.pridador.base.payment.activity.fastorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.utils.ktx.toast
import resources.StringIds

class FastOrderActivity : SlideDialogActivity(), PaymentAware {

    /**
     * The popup and cancel toast appear only when the back stack holds a fragment. With an empty
     * stack the activity just finishes.
     */
    private fun close() {
        if (supportFragmentManager.backStackEntryCount >= 1) {
            OrderConfirmationPopupActivity.startActivity(this)
            toast(StringIds.payment_canceled)
        }
        finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs before the request-code check, so the fragment sees every result, including
        // the payment flow's. If no fragment has that tag, the safe call skips forwarding.
        supportFragmentManager.findFragmentByTag("FastOrderFragment")?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code of the payment flow
            1875 -> {
                setResult(Activity.RESULT_OK, data)
                if (resultCode == RESULT_OK) {
                    toast(StringIds.payment_successful)
                }
                // The popup is started before finishAfterTransition, so it is launched from this
                // still-running activity.
                OrderConfirmationPopupActivity.startActivity(this)
                finishAfterTransition()
            }
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            OrderConfirmationPopupActivity.startActivity(this)
            toast(StringIds.payment_canceled)
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        slideBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    close()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        closeFL.setOnClickListener { close() }
    }

}
