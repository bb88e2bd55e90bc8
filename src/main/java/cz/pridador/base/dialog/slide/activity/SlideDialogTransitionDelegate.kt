/*
 * Adds slide animations to an activity through overridePendingTransitionExceptMultiWindowMode:
 * finishing uses slide_down with push, and starting an activity for a result uses slide_up with
 * pop.
 */
package cz.pridador.base.dialog.slide.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.ktx.overridePendingTransitionExceptMultiWindowMode

class SlideDialogTransitionDelegate(private val activity: FragmentActivity) : ActivityDelegate() {

    override fun finish() {
        activity.overridePendingTransitionExceptMultiWindowMode(R.anim.slide_down, R.anim.push)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // -1 means the activity was started without a request for a result
        if (requestCode != -1) {
            activity.overridePendingTransitionExceptMultiWindowMode(R.anim.slide_up, R.anim.pop)
        }
    }
}
