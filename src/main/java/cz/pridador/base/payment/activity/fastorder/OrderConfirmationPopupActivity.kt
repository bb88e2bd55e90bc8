/*
 * Shows a small order-confirmation popup that closes itself. The window wraps its content, has a
 * transparent background and no dim, and closes on a touch outside. A coroutine in the lifecycle
 * scope calls finish after 4000 ms. The overridden finish plays the popup exit animation on every
 * close path.
 */
package cz.pridador.base.payment.activity.fastorder

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.AnimResources
import resources.LayoutIds

class OrderConfirmationPopupActivity : DelegateActivity() {

    companion object {

        fun startActivity(act: Activity) {
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task, so
            // repeated calls do not stack a second popup on top of it.
            act.startActivity(
                Intent(act, OrderConfirmationPopupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }

    /**
     * The list is empty, so no toolbar delegates are attached to this popup.
     */
    override val toolbarDelegates = arrayListOf<ToolbarDelegate>()

    override fun finish() {
        super.finish()
        // This runs after super.finish so the exit animation replaces the default close
        // transition. Passing 0 means no enter animation for the activity revealed underneath.
        overridePendingTransition(0, AnimResources.popup_exit);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        setContentView(LayoutIds.activity_order_confirmation_popup)

        setFinishOnTouchOutside(true)

        // lifecycleScope is cancelled on destroy, so an earlier close by touch cancels this
        // pending finish.
        lifecycleScope.launch {
            delay(4000) // delay 4 seconds!
            finish()
        }
    }
}
