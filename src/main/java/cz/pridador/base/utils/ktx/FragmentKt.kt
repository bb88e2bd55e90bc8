/*
 * Shows dialogs only when the FragmentManager can accept them, and gets the application context
 * from a fragment.
 */
@file:JvmName("FragmentKt")

package cz.pridador.base.utils.ktx

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSafely(fragmentManager: FragmentManager, tag: String) {
    // Skipped silently when state is already saved, where show would throw, or when a fragment
    // with this tag already exists.
    if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(tag) == null) {
        show(fragmentManager, tag)
    }
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.getAppContext(): Context = requireContext().applicationContext
