/*
 * Extension functions on FragmentManager for removing a fragment, by tag or by instance, and for
 * registering lifecycle callbacks built from separate lambdas. The tag overload looks the fragment
 * up and hands it to the instance overload, which runs a remove transaction committed either
 * synchronously or asynchronously. The callback helper wraps the lambdas in one
 * FragmentLifecycleCallbacks object with no-op defaults, so callers pass only the events they care
 * about.
 */
@file:JvmName("FragmentManagerKt")

package cz.pridador.base.utils.ktx

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * When no fragment carries the tag, nothing happens and no transaction is started.
 */
fun FragmentManager.removeFragment(tag: String, commitNow: Boolean = true) {
    findFragmentByTag(tag)?.let { removeFragment(it, commitNow) }
}

/**
 * The lambdas are crossinline because they are called from inside an anonymous object rather than
 * directly in the inlined body, so they cannot use a non-local return.
 */
inline fun FragmentManager.setFragmentLifecycleCallbacks(
    crossinline onFragmentPreAttached: (Fragment, Context) -> Unit = { _, _ -> },
    crossinline onFragmentAttached: (Fragment, Context) -> Unit = { _, _ -> },
    crossinline onFragmentPreCreated: (Fragment, Bundle?) -> Unit = { _, _ -> },
    crossinline onFragmentCreated: (Fragment, Bundle?) -> Unit = { _, _ -> },
    crossinline onFragmentActivityCreated: (Fragment, Bundle?) -> Unit = { _, _ -> },
    crossinline onFragmentViewCreated: (Fragment, View, Bundle?) -> Unit = { _, _, _ -> },
    crossinline onFragmentStarted: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentResumed: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentPaused: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentStopped: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentSaveInstanceState: (Fragment, Bundle) -> Unit = { _, _ -> },
    crossinline onFragmentViewDestroyed: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentDestroyed: (Fragment) -> Unit = { _ -> },
    crossinline onFragmentDetached: (Fragment) -> Unit = { _ -> },
    recursive: Boolean
) {
    // With recursive set to true, fragments held by child fragment managers also trigger these
    // callbacks, not just this manager's own fragments.
    registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
            // Each override drops the FragmentManager argument and forwards the remaining
            // arguments unchanged to the matching lambda.
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                onFragmentPreAttached(f, context)
            }

            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                onFragmentAttached(f, context)
            }

            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                onFragmentPreCreated(f, savedInstanceState)
            }

            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                onFragmentCreated(f, savedInstanceState)
            }

            override fun onFragmentActivityCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                onFragmentActivityCreated(f, savedInstanceState)
            }

            // The View passed on is the one the fragment created for its layout, so it can be
            // inspected right after creation.
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                onFragmentViewCreated(f, v, savedInstanceState)
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                onFragmentStarted(f)
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                onFragmentResumed(f)
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                onFragmentPaused(f)
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                onFragmentStopped(f)
            }

            // Anything the lambda writes into outState is saved with the fragment's state.
            override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
                onFragmentSaveInstanceState(f, outState)
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                onFragmentViewDestroyed(f)
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                onFragmentDestroyed(f)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                onFragmentDetached(f)
            }
        },
        recursive
    )
}

/**
 * The default commitNow = true applies the removal before this function returns.
 */
fun FragmentManager.removeFragment(fragment: Fragment, commitNow: Boolean = true) {
    // A manager being destroyed (its activity ends or is recreated) takes its fragments with it.
    if (isDestroyed) return
    beginTransaction().apply {
        remove(fragment)

        // Both commitNow() and commit() throw IllegalStateException if the manager has already
        // saved its state. commit() only schedules the removal to run later on the main thread.
        if (commitNow) {
            commitNow()
        } else {
            commit()
        }
    }
}
