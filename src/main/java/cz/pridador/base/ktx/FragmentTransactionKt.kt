package cz.pridador.base.ktx

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * @param: containerViewResId - layout id, where the fragment should be placed
 * @param: tag - fragment tag
 * @param: addToBackStack - if fragment should be added to back stack. Default false
 * @param: backStackName - optional name set on the transaction
 * @param: allowStateLoss - if activity state is saved, then this allows transaction to be performed in that state
 * @param: animate - if true, fade animation is used, otherwise slide animation
 * @param: commitNow - Unlike commit() method, that adds transaction to the queue of events to be executed and such transaction initiated by commit() will not be
 * executed until the activity can use it, commitNow() overrides this by performing the transaction immediately.
 */
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    @IdRes containerViewResId: Int,
    tag: String? = null,
    backStackName: String? = null,
    allowStateLoss: Boolean = false,
    animate: Boolean,
    addToBackStack: Boolean = false,
    commitNow: Boolean = false
) {
    // commitNow picks between the two branches, and allowStateLoss picks the call within each.
    // Both branches otherwise build the same transaction.
    when (commitNow) {
        // The animation is set before replace so that it applies to this replace.
        true -> beginTransaction().apply { setFragmentAnimation(transaction = this, animate = animate) }
            .apply { replace(containerViewResId, fragment, tag) }
            .apply { applyAction(addToBackStack, backStackName) }
            .apply { if (allowStateLoss) commitNowAllowingStateLoss() else commitNow() }
        false -> beginTransaction().apply { setFragmentAnimation(transaction = this, animate = animate) }
            .apply { replace(containerViewResId, fragment, tag) }
            .apply { applyAction(addToBackStack, backStackName) }
            .apply { if (allowStateLoss) commitAllowingStateLoss() else commit() }
    }
}

/**
 * backStackName is applied whenever it is non-null, independent of addToBackStack.
 */
private fun FragmentTransaction.applyAction(
    addToBackStack: Boolean = false,
    backStackName: String? = null
) {
    if (addToBackStack) addToBackStack(backStackName)
    backStackName?.let { setBreadCrumbTitle(it) }
}

/**
 * replaceFragment never passes the enter/exit defaults, so with animate false they are always
 * slide_enter, slide_exit, back_enter and back_exit.
 */
private fun setFragmentAnimation(
    transaction: FragmentTransaction,
    animate: Boolean,
    @AnimatorRes @AnimRes enter: Int = R.anim.slide_enter,
    @AnimatorRes @AnimRes exit: Int = R.anim.slide_exit,
    @AnimatorRes @AnimRes popEnter: Int = R.anim.back_enter,
    @AnimatorRes @AnimRes popExit: Int = R.anim.back_exit
) {
    when (animate) {
        // The same platform fade is used for the forward and pop directions.
        true -> transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        false -> transaction.setCustomAnimations(enter, exit, popEnter, popExit)
    }
}
