/*
 * Single operation that swaps in a fragment, optionally recording it on the back stack.
 */
package cz.pridador.base.navigation.router

import androidx.fragment.app.Fragment

interface FragmentReplacer {
    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean)
}
