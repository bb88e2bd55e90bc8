/*
 * Marks a ViewGroup root as a transition group so transitions treat it as one unit, and leaves
 * other views unchanged.
 */
package cz.pridador.base.delegate.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

class TransitionGroupDelegate : FragmentDelegate() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as? ViewGroup)?.isTransitionGroup = true
        super.onViewCreated(view, savedInstanceState)
    }
}
