/*
 * Forwards activity and fragment lifecycle events to one LifecycleLogManager. The app-level
 * onCreate registers this object for activity callbacks, and each created AppCompatActivity then
 * gets its own fragment callback, so both streams reach the same logger. Activities log every
 * state, including saved state. Fragments log only view creation, start, resume, pause, stop and
 * view destruction, each tagged with its owning activity.
 */
package cz.pridador.base.analytics.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cz.pridador.base.analytics.model.data.LifecycleLogManager
import cz.pridador.base.api.analytics.api.model.data.ActivityLifecycleLog
import cz.pridador.base.api.analytics.api.model.data.FragmentLifecycleLog
import app.lifecycle.AppLifecycleCallbacks

/**
 * Helper registrační listener na všechny změny lifecycle.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class ActivityLifecycleTracker(val logger: LifecycleLogManager) : AppLifecycleCallbacks, Application.ActivityLifecycleCallbacks {
    /**
     * Each fragment entry carries the activity whose fragment manager reported it, captured when
     * that activity was created.
     */
    private fun logFragment(fragment: Fragment, activity: Activity, state: FragmentLifecycleLog.State) {
        logger.log(fragment = fragment, activity = activity, state = state)
    }

    /**
     * Activity callbacks fire only for events after registration. If this runs late, activities
     * created earlier are never logged and get no fragment tracking.
     */
    override fun onCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A plain Activity casts to null here, so it gets no fragment logging, but its own CREATED
        // entry is still written below.
        val compatActivity = activity as? AppCompatActivity

        // The true flag makes the callback recursive, so child fragments nested inside other
        // fragments are reported too.
        compatActivity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // Callbacks returning Unit are not logged, so only view and visibility states
                // reach the logger.
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = Unit
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = logFragment(f, activity, FragmentLifecycleLog.State.VIEW_CREATED)
                override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = Unit
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = logFragment(f, activity, FragmentLifecycleLog.State.STARTED)
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = logFragment(f, activity, FragmentLifecycleLog.State.RESUMED)
                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = logFragment(f, activity, FragmentLifecycleLog.State.PAUSED)
                override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = logFragment(f, activity, FragmentLifecycleLog.State.STOPPED)
                override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) = Unit
                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = logFragment(f, activity, FragmentLifecycleLog.State.VIEW_DESTROYED)
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = Unit
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = Unit
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = Unit
                override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = Unit
                override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = Unit

            }, true)

        // CREATED is logged after the fragment callback is registered, so fragments added during
        // this activity's creation are already tracked.
        logger.log(activity, ActivityLifecycleLog.State.CREATED)
    }

    override fun onActivityStarted(activity: Activity) {
        logger.log(activity, ActivityLifecycleLog.State.STARTED)
    }

    override fun onActivityResumed(activity: Activity) {
        logger.log(activity, ActivityLifecycleLog.State.RESUMED)
    }

    override fun onActivityPaused(activity: Activity) {
        logger.log(activity, ActivityLifecycleLog.State.PAUSED)
    }

    override fun onActivityStopped(activity: Activity) {
        logger.log(activity, ActivityLifecycleLog.State.STOPPED)
    }

    /**
     * Written whenever the system saves the activity's state, which can come before or after
     * STOPPED depending on the platform version.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        logger.log(activity, ActivityLifecycleLog.State.SAVED_STATE)
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.log(activity, ActivityLifecycleLog.State.DESTROYED)
    }

}
