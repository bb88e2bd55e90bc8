/*
 * Extension helpers that start or finish a FragmentActivity and then call
 * overridePendingTransition with a chosen pair of animation resources. The start or finish call
 * comes first so the override applies to that transition.
 */
@file:JvmName("ActivityAnimationsKt")

package cz.pridador.base.ktx

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.ktx.isPreNougat

fun FragmentActivity.finishActivityWithPushDownAnimation() {
    finishAfterTransition()
    // An enter animation of 0 means the returning screen gets no animation and only the push-down
    // exit plays.
    overridePendingTransition(0, R.anim.push_down_exit)
}

fun FragmentActivity.finishWithFadeAnimation() {
    finishAfterTransition()
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

fun FragmentActivity.overridePendingTransitionExceptMultiWindowMode(enterAnim: Int, exitAnim: Int) {
    // When isPreNougat() is false and the activity is in multi-window mode, the requested pair is
    // ignored and a fade pair is used instead.
    if (!isPreNougat() && isInMultiWindowMode) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    } else {
        overridePendingTransition(enterAnim, exitAnim)
    }
}

private fun FragmentActivity.startActivityWithAnimation(intent: Intent, enterAnim: Int, exitAnim: Int) {
    startActivity(intent)
    overridePendingTransition(enterAnim, exitAnim)
}

fun FragmentActivity.startActivityWithBackAnimation(intent: Intent) = startActivityWithAnimation(intent, R.anim.back_enter, R.anim.back_exit)

fun FragmentActivity.startActivityWithFadeAnimation(intent: Intent) = startActivityWithAnimation(intent, R.anim.fade_in, R.anim.fade_out)
