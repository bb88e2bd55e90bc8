/*
 * Hosts the payment flow in a slide-up bottom-sheet dialog and ends it with a transition. Hiding
 * the sheet or tapping the inherited closeFL both go through close(). Pressing back on the last
 * back-stack entry also ends the activity. A result for the payment flow request is passed to the
 * caller together with its data.
 */
package cz.pridador.base.payment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.utils.ktx.toast
import resources.StringIds

class PaymentActivity : SlideDialogActivity(), PaymentAware {

    /**
     * The cancel toast appears only when at least one fragment is on the back stack. With an empty
     * stack the activity just finishes.
     */
    private fun close() {
        if (supportFragmentManager.backStackEntryCount >= 1) {
            toast(StringIds.payment_canceled)
        }
        finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code of the payment flow
        if (requestCode == 1875) {
            // The caller always gets RESULT_OK here, whatever resultCode the flow returned, so
            // only data carries the outcome.
            setResult(Activity.RESULT_OK, data)
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        // Exactly one entry means back would pop the last fragment, so the activity closes
        // instead. Deeper stacks pop one fragment by default.
        if (supportFragmentManager.backStackEntryCount == 1) {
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
