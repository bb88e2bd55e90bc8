/*
 * Base activity that forwards every lifecycle, menu, input and navigation callback to a list of
 * injected delegates. Injection runs in attachBaseContext, before any context delegate is built,
 * because the delegate lists come from injected providers. The base context is then passed through
 * each ContextAttacher in turn. In onCreate the activity delegates are built once, in the order
 * home-back, module-provided, then toolbar delegates, and stored. Every later callback walks them
 * in that order, and boolean callbacks either stop at the first delegate that consumes the event
 * or combine all delegates' results.
 */
package cz.pridador.base.delegate.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.delegate.fragment.DelegateActivity as DelegateFragment
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.utils.ktx.getAppContext
import app.di.ActivityDelegateProvider
import app.di.ComponentInjector
import java.util.LinkedList
import javax.inject.Inject
import app.logging.api.EventLogger
import javax.inject.Provider
import app.navigation2.AppNavigation

abstract class DelegateActivity : AppCompatActivity(), Injectable {

    /**
     * Filled once in onCreate and iterated by every later callback; callbacks that arrive before
     * onCreate reach no delegate.
     */
    private val delegates: LinkedList<ActivityDelegate> = LinkedList()
    /**
     * Context wrappers applied only in attachBaseContext.
     */
    private val contextDelegates: LinkedList<ContextAttacher> = LinkedList()

    @Inject
    internal lateinit var valuesWrapper: Provider<DelegateValues>

    @Inject
    internal lateinit var activityDelegateModule: Provider<ActivityDelegateProvider>

    override fun attachBaseContext(newBase: Context?) {
        // Resolves the component factory from the application context so injection can happen
        // before super.attachBaseContext.
        val factory = ContextWrapper(newBase?.applicationContext ?: applicationContext)
            .getAppContext() as ComponentInjector.ComponentFactory
        // Must run before prepareAttachContextDelegates, which reads the lateinit
        // activityDelegateModule and would throw if it were still uninitialised.
        factory.getComponent(factory).inject(this)
        contextDelegates.addAll(prepareAttachContextDelegates())
        // Each context delegate wraps the context returned by the previous one
        var context = newBase
        contextDelegates.forEach { delegate ->
            context = delegate.attachBaseContext(context)
        }
        // Only the fully wrapped context reaches the framework; with no context delegates, newBase
        // is passed on as is.
        super.attachBaseContext(context)
    }

    protected fun getActivityDelegates(): ArrayList<ActivityDelegate> {
        return activityDelegateModule.get().provideActivityDelegates(this)
    }

    /**
     * Open so subclasses can replace the list; prepareAttachContextDelegates copies whatever this
     * returns into a new list.
     */
    protected open fun getContextDelegates(): ArrayList<ContextAttacher> {
        return activityDelegateModule.get().provideAttachContextDelegates(this)
    }

    /**
     * Evaluated through the provider on every read rather than cached.
     */
    protected open val toolbarDelegates: ArrayList<ToolbarDelegate>
        get() = activityDelegateModule.get().provideToolbarDelegates(this)

    protected open fun prepareAttachContextDelegates(): ArrayList<ContextAttacher> {
        return ArrayList<ContextAttacher>().apply {
            addAll(getContextDelegates())
        }
    }

    /**
     * Order matters: HomeBackDelegate comes first, so it sees consuming callbacks such as
     * onOptionsItemSelected before the module and toolbar delegates.
     */
    protected open fun prepareDelegates(): List<ActivityDelegate> {
        val setupApiProvider: AppNavigation = valuesWrapper.get().setupApiProvider.get()
        return listOf(
            listOf(
                HomeBackDelegate(this, setupApiProvider)
            ),
            getActivityDelegates(),
            toolbarDelegates
        ).flatten()
    }

    /**
     * Returns visible DelegateFragments hosted directly by the activity. If there are none, it
     * searches one level down in the child manager of the first visible top-level fragment. It
     * returns an empty list when no fragment is visible.
     */
    fun getVisibleDelegateFragments(): List<DelegateFragment> {
        val visibleFragments = supportFragmentManager.fragments
            .filterIsInstance<DelegateFragment>()
            .filter { it.isVisible }

        if (visibleFragments.isNotEmpty()) {
            return visibleFragments
        }

        return supportFragmentManager.fragments
            .find { it.isVisible }
            ?.childFragmentManager
            ?.fragments
            ?.filterIsInstance<DelegateFragment>()
            ?.filter { it.isVisible }
            ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injectable.inject does nothing by default; subclasses add their own injection here,
        // after the base injection done in attachBaseContext.
        inject()
        delegates.addAll(prepareDelegates())
        delegates.forEach { delegate -> delegate.onCreate(savedInstanceState) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var result = super.onCreateOptionsMenu(menu)
        // The infix and does not short-circuit, so every delegate is still called. The menu is
        // shown only if super and all delegates return true; for example, true, true, false gives
        // false.
        delegates.forEach { delegate -> result = result and delegate.onCreateOptionsMenu(menu) }
        delegates.forEach { delegate -> delegate.onOptionsMenuCreated(menu) } // call for side-effect
        return result
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        var result = super.onPrepareOptionsMenu(menu)
        delegates.forEach { delegate -> result = result and delegate.onPrepareOptionsMenu(menu) }
        return result
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        delegates.forEach { delegate -> delegate.onRestoreInstanceState(savedInstanceState) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // any stops at the first delegate that returns true, so later delegates and super are
        // skipped for that item.
        return delegates.any { delegate -> delegate.onOptionsItemSelected(item) } ||
                super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegates.forEach { delegate -> delegate.onPostCreate(savedInstanceState) }
    }

    override fun onStart() {
        super.onStart()
        delegates.forEach { delegate -> delegate.onStart() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegates.forEach { delegate -> delegate.onSaveInstanceState(outState) }
    }

    override fun onStop() {
        super.onStop()
        delegates.forEach { delegate -> delegate.onStop(isFinishing) }
    }

    override fun onDestroy() {
        super.onDestroy()
        delegates.forEach { delegate -> delegate.onDestroy() }
    }

    override fun onPause() {
        super.onPause()
        delegates.forEach { delegate -> delegate.onPause() }
    }

    override fun onResume() {
        super.onResume()
        delegates.forEach { delegate -> delegate.onResume() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegates.forEach { delegate -> delegate.onActivityResult(requestCode, resultCode, data) }
    }

    override fun finish() {
        super.finish()
        delegates.forEach { delegate -> delegate.finish() }
    }

    override fun onBackPressed() {
        // super runs only if every delegate returns true. all stops at the first false, so that
        // delegate consumes the press and the delegates after it never see it.
        if (delegates.all { delegate -> delegate.onBackPressed() }) super.onBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A delegate that returns true consumes the touch before the view hierarchy receives it.
        return delegates.any { delegate -> delegate.dispatchTouchEvent(event) } || super.dispatchTouchEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return delegates.any { delegate -> delegate.dispatchKeyEvent(event) } || super.dispatchKeyEvent(event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegates.forEach { delegate ->
            delegate.onRequestPermissionsResult(requestCode, permissions.toList(), grantResults.toList())
        }
    }

    override fun startActivity(intent: Intent) {
        // Delegates are told only after super.startActivity succeeds. A RuntimeException from
        // either is passed to the event logger's sendLogOrThrowException with FATAL severity.
        try {
            super.startActivity(intent)
            delegates.forEach { delegate ->
                delegate.startActivity(intent)
            }
        } catch (ex: RuntimeException) {
            valuesWrapper.get().eventLogHelper.get().sendLogOrThrowException(
                EventLogParams(EventLogParams.Severity.FATAL)
                    .errorType(EventLogParams.ErrorType.GENERAL_START_ACTIVITY)
                    .stackTrace(ex),
                ex
            )
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        try {
            super.startActivityForResult(intent, requestCode)
            delegates.forEach { delegate ->
                delegate.startActivityForResult(intent, requestCode)
            }
        } catch (ex: RuntimeException) {
            valuesWrapper.get().eventLogHelper.get().sendLogOrThrowException(
                EventLogParams(EventLogParams.Severity.FATAL)
                    .errorType(EventLogParams.ErrorType.GENERAL_START_ACTIVITY)
                    .stackTrace(ex),
                ex
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return delegates.any { delegate -> delegate.onSupportNavigateUp() } || super.onSupportNavigateUp()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegates.forEach { delegate -> delegate.onWindowFocusChanged(hasFocus) }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        delegates.forEach { delegate -> delegate.onMultiWindowModeChanged(isInMultiWindowMode, newConfig) }
    }

    /**
     * Holds providers that are read only when needed: navigation for HomeBackDelegate, and the
     * event logger for failures when starting an activity.
     */
    class DelegateValues(
        val setupApiProvider: Provider<AppNavigation>,
        val eventLogHelper: Provider<EventLogger>
    )
}
