package transition

import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import androidx.fragment.app.Fragment
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

/**
 * The slide transitions between the bottom bar's pages. Forward content comes in from the end
 * side and old content leaves to the start side; backward is the mirror image.
 */
object FragmentTransitions {

    val forwardTransition: Transition
        get() = Slide(Gravity.END)

    val backwardTransition: Transition
        get() = Slide(Gravity.START)

    /**
     * Lets the factory show its content in the fragment already on top; true when it did.
     */
    fun updateWith(fragment: Fragment, contentFactory: FragmentContentFactory<*>): Boolean =
        contentFactory.updateContentOnTopOfStackIfPossible(fragment)

    fun slideForwardTo(from: Fragment?, to: Fragment) {
        from?.exitTransition = backwardTransition
        to.enterTransition = forwardTransition
    }

    fun slideBackwardTo(from: Fragment?, to: Fragment) {
        from?.exitTransition = forwardTransition
        to.enterTransition = backwardTransition
    }
}
