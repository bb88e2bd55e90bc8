/*
 * A base dialog fragment keeps an ordered list of FragmentDelegate objects and passes each
 * lifecycle, menu, permission and activity-start callback on to them, always after calling the
 * superclass. The list is built once in onCreate, in this order: a TransitionGroupDelegate, a
 * LogDataDelegate, the delegates from the injected provider, then the ones prepareDelegates
 * returns. Each of them then receives onCreate in that same order. Callbacks that arrive before
 * onCreate reach no delegate, and actionItems and logDataDelegate look up particular delegates by
 * their type.
 */
package cz.pridador.base.delegate.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import cz.pridador.base.delegate.activity.Injectable
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate
import cz.pridador.base.utils.ktx.appContext
import cz.pridador.base.widget.state.compose.model.data.ActionItem
import app.di.ComponentInjector
import app.di.FragmentDelegateProvider
import java.util.LinkedList

/**
 * Base fragment forwarding its callbacks to a list of [FragmentDelegate]s.
 */
abstract class DelegateActivity : AppCompatDialogFragment(), Injectable {

    /**
     * Set by inject(), which onCreate calls before it reads this field; reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentDelegateModule: FragmentDelegateProvider

    /**
     * Insertion order is dispatch order for every forwarded callback.
     */
    private val delegates: LinkedList<FragmentDelegate> = LinkedList<FragmentDelegate>()

    /**
     * Returns the items of the first SharedToolbarItemsDelegate, or an empty list when there is
     * none, as is the case before onCreate.
     */
    fun actionItems(): List<ActionItem> =
        delegates.firstOrNull { it is SharedToolbarItemsDelegate }
            ?.let { (it as SharedToolbarItemsDelegate).sharedToolbarItems }
            ?: emptyList()

    /**
     * Throws NoSuchElementException until onCreate has added the LogDataDelegate, and returns the
     * first match after that.
     */
    val logDataDelegate: LogDataDelegate
        get() = delegates.first { it is LogDataDelegate } as LogDataDelegate

    /**
     * Throws ClassCastException if the application context is not a
     * ComponentInjector.ComponentFactory.
     */
    override fun inject() {
        (this.appContext as ComponentInjector.ComponentFactory)
            .run {
                // Inside run, this is the factory itself, so the factory is passed to its own
                // getComponent; the component that comes back then injects the fragment.
                getComponent(this)
            }.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        delegates.forEach { it.onActivityCreated(savedInstanceState) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegates.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before fragmentDelegateModule is read two lines below.
        inject()
        delegates.add(TransitionGroupDelegate())
        delegates.add(LogDataDelegate())
        delegates.addAll(fragmentDelegateModule.provideFragmentDelegates(this))
        delegates.addAll(prepareDelegates(savedInstanceState))
        // Subclass delegates are added before this loop, so they also receive onCreate.
        delegates.forEach { it.onCreate(savedInstanceState) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        delegates.forEach { it.onCreateOptionsMenu(menu, inflater) }
    }

    override fun onDestroy() {
        super.onDestroy()
        delegates.forEach { it.onDestroy() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegates.forEach { it.onDestroyView() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        delegates.forEach { it.onHiddenChanged(hidden) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (delegates.any { it.onOptionsItemSelected(item) }) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        delegates.forEach { it.onPause() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each delegate gets its own fresh list copies of the arrays.
        delegates.forEach {
            it.onRequestPermissionsResult(
                requestCode,
                permissions.toList(),
                grantResults.toList()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        delegates.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegates.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onStart() {
        super.onStart()
        delegates.forEach { it.onStart() }
    }

    override fun onStop() {
        super.onStop()
        delegates.forEach { it.onStop() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegates.forEach { it.onViewCreated(view, savedInstanceState) }
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Delegates are told only after the superclass has already started the intent.
        delegates.forEach { it.startActivity(intent) }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        delegates.forEach { it.startActivityForResult(intent, requestCode) }
    }

    /**
     * Subclass hook, called once in onCreate after the built-in and injected delegates are added.
     * The delegates it returns still receive onCreate. The list is mutable: Java overrides add to the one super returns.
     */
    protected open fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> = mutableListOf()
}
