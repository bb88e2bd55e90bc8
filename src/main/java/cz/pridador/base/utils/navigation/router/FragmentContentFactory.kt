package cz.pridador.base.utils.navigation.router

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Parcelable factory that can be resolved to a fragment.
 * The factory is responsible for instantiating the specific fragment ([newInstance])
 * and may provide its own content transaction (by overriding [replaceTransactionActions]).
 */
abstract class FragmentContentFactory<T : Fragment> : Parcelable {

    // The returned fragment's arguments get this factory added in [createNewInstance]
    protected abstract fun newInstance(): T
    open fun removeFromStackOnSwitchAndReset(): Boolean = false

    /**
     * Creates the fragment via [newInstance] and puts this factory into its arguments bundle
     * under the "ContentFactory" key, keeping any arguments already set.
     *
     * Override [updateContentOnTopOfStackIfPossible] to show the content in an already shown fragment.
     *
     * Override [replaceTransactionActions] to provide a different transaction when new content is to be shown.
     */
    fun createNewInstance(): T {
        val newFragment = newInstance()
        // Reuses an existing arguments bundle so that arguments set in newInstance are kept.
        val args = (newFragment.arguments ?: Bundle())

        // Storing this factory requires it to be Parcelable; the fragment can read it back from
        // its arguments under this key.
        args.putParcelable("ContentFactory", this)
        newFragment.arguments = args

        return newFragment
    }


    /**
     * Checks whether the given fragment can show this factory's content.
     * If true is returned, it's not necessary for navigation to execute regular
     * FragmentManager actions. The default returns false.
     */
    open fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean = false

    /**
     * Override to provide a different transaction; the default does nothing.
     */
    open fun FragmentTransaction.replaceTransactionActions(activity: Activity) {
        // no-op, default transaction is used
    }

    /**
     * The empty companion lets extension functions be declared on
     * FragmentContentFactory.Companion.
     */
    companion object
}
