/*
 * Hosts a bottom navigation bar in which each tab owns a root BottomBarFragment, kept in the
 * activity's fragment manager under a tag built from the item id. Switching tabs detaches the old
 * root, caps it at STARTED, and then attaches or adds the new root. Actions arrive as a
 * "BottomBarAction" parcelable extra, either at first creation or through onNewIntent. They are
 * routed to switch-and-reset, push-in-current or pop. selectedItemFlow is the shared record of the
 * current tab, and every current-root lookup goes through it, so it is updated together with the
 * view's selected id. Those programmatic selections run inside withoutNotifying so the listeners
 * do not fire again.
 */
package cz.pridador.base.bottombar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.analytics2.AnalyticsTracker
import app.bottombar.ui.BottomBarFragment
import cz.pridador.base.bottombar.R
import bottombar.BottomBarComponent
import transition.FragmentTransitions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.api.bottom.api.BottomBarItemCountProvider
import cz.pridador.base.bottombar.model.BottomBarAction
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.navigation.router.ReenterListener
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.styleconfig.di.AppStyleConfig
import cz.pridador.base.utils.ktx.anyFalse
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.isDetachedOrRemoving
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Provider
import javax.inject.Inject

public class BottomBarActivity(
) : DelegateActivity(), ViewSizing {
    public companion object

    @Inject
    internal lateinit var bottomBarItems: Set<BottomBarItem>

    /**
     * Each factory is called once per prepareDelegates call with this activity, and the delegates
     * it makes keep the array's order.
     */
    @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
    @Inject
    internal lateinit var rootActivityDelegateFactories: Array<@JvmSuppressWildcards DelegateFactory>

    @Inject
    internal lateinit var itemCountProviders: Provider<@JvmSuppressWildcards Set<BottomBarItemCountProvider>>

    @Inject
    internal lateinit var analyticsNavigationRouter: AnalyticsTracker

    @Inject
    internal lateinit var appStyleConfig: AppStyleConfig

    private lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Sorted ascending by order. The first element serves as the home tab, as the default on start
     * and as the back-press target. Calls to first() here throw NoSuchElementException if no items
     * are injected.
     */
    private val sortedItems: List<BottomBarItem> by lazy {
        bottomBarItems.sortedBy { it.order }
    }

    private val bottomBar: BottomBar by lazy {
        appStyleConfig.bottomBar
    }

    /**
     * Stays null until a root is added, an intent action selects a tab, or the selection is
     * restored from saved state.
     */
    private val selectedItemFlow = MutableStateFlow<BottomBarItem?>(null)

    internal val currentSelectedItem: StateFlow<BottomBarItem?>
        get() = selectedItemFlow.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is already set to draw behind the system bars
        // when delegates and content are set up.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottomBar)
        bottomNavigationView = findViewById(R.id.navigation)

        bottomNavigationView.setOnItemSelectedListener(menuItemSelectedListener)
        bottomNavigationView.setOnItemReselectedListener(menuItemReselectedListener)

        addItems()

        // Only a fresh start builds a root here. On recreation the fragment manager brings back
        // the tagged roots, and onRestoreInstanceState rebuilds the flow.
        if (savedInstanceState == null) {
            if (intent.getParcelableExtra<BottomBarAction?>("BottomBarAction") != null) {
                handleActionFromIntent(intent)
                // A Pop action, or any action that found no root to act on, leaves the flow null,
                // so the first tab is shown as a fallback.
                if (selectedItemFlow.value == null) {
                    addNewRoot(sortedItems.first())
                }
            } else {
                addNewRoot(sortedItems.first())
            }
        }
    }

    /**
     * Adds one menu entry per sorted item, using the item's itemId as the menu id. The whole title
     * gets an AbsoluteSizeSpan in dp (the true argument). The text size is truncated by toInt, so
     * 12.7 becomes 12.
     */
    private fun addItems() {
        sortedItems.forEach { item ->
            val title = item.title.resolve(this)
            val spannable = SpannableString(title)
            spannable.setSpan(
                AbsoluteSizeSpan(bottomBar.textSize.value.toInt(), true),
                0,
                title.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            bottomNavigationView.menu.add(Menu.NONE, item.itemId, Menu.NONE, spannable)
        }
    }

    override fun inject() {
        // The application context must implement BottomBarComponent.Factory; otherwise this cast
        // throws ClassCastException.
        val componentFactory = getAppContext() as BottomBarComponent.Factory
        componentFactory.getComponent(componentFactory).inject(this)
    }

    /**
     * Delegate order is super's delegates, then the factory-made ones, then BottomBarDelegate,
     * then the menu delegate, which gets the same sorted items as the menu.
     */
    override fun prepareDelegates(): List<ActivityDelegate> {
        return super.prepareDelegates() +
                rootActivityDelegateFactories.map { factory ->
                    factory.create(this)
                } + BottomBarDelegate(this) + BottomBarMenuDelegate(
            this,
            bottomBar,
            sortedItems
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, there is no fallback here, so an action that selects nothing leaves the
        // current tab as it is.
        handleActionFromIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The view restores its own selected id, and this maps it back to an item; the result is
        // null if no item matches.
        selectedItemFlow.value = sortedItems.firstOrNull { it.itemId == bottomNavigationView.selectedItemId }
    }

    internal fun pushFragmentInCurrent(action: BottomBarAction.PushInCurrent) {
        currentFocus?.hideKeyboard()
        // With no root for the current tab, a fresh root is built for the tab the view shows, with
        // the pushed factory as its initial content. first() throws if that id matches no item.
        val root = getCurrentRootFragment()
        if (root == null) {
            val rootItem = sortedItems.first { it.itemId == bottomNavigationView.selectedItemId }
            addNewRoot(rootItem, listOf(action.contentFactory))
        } else {
            val contentFragment = root.fragmentOnTopOfStack
            // The top fragment is first offered an in-place update. Anything but true, including a
            // missing top fragment, falls back to switchFragments.
            if (contentFragment?.let { it ->
                    FragmentTransitions.updateWith(
                        it,
                        action.contentFactory
                    )
                } != true) {
                root.switchFragments(action.contentFactory)
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        val contentFragment = getCurrentRootFragment()?.fragmentOnTopOfStack
        // Only the top content fragment of the current tab is told about the reenter, and only if
        // it implements ReenterListener.
        if (contentFragment is ReenterListener) {
            (contentFragment as ReenterListener?)?.onActivityReenter(resultCode, data)
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Roots of other tabs are detached by hideAndPause, so the isDetachedOrRemoving filter
        // keeps results to fragments still attached.
        supportFragmentManager.fragments
            .filter { it.isAdded && !it.isDetachedOrRemoving }
            .forEach { fragment ->
                fragment.onActivityResult(requestCode, resultCode, data)
            }
    }

    /**
     * Back is handled in this order: enabled dispatcher callbacks, then popping the current tab's
     * stack, then returning to the first tab, and only then the default behaviour.
     */
    override fun onBackPressed() {
        val currentRootFragment = getCurrentRootFragment()
        if (currentRootFragment == null) {
            super.onBackPressed()
            return
        }
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (currentRootFragment.backStackEntryCount > 0) {
            currentRootFragment.popBackStack()
        } else if (selectedItemFlow.value != sortedItems.first()) {
            switchRootTo(sortedItems.first(), animate = true)
        } else {
            super.onBackPressed()
        }
    }

    internal fun switchAndReset(action: BottomBarAction.SwitchAndReset) {
        currentFocus?.hideKeyboard()

        val currentSelectedItem = getCurrentSelectedItem()
        // An itemId of -1 keeps the current tab and 0 picks the first tab. Any other id picks the
        // matching item, or the first tab if none matches.
        val newSelectedItem = when (action.itemId) {
            -1 -> currentSelectedItem
            0 -> sortedItems.first()
            else -> {
                sortedItems.firstOrNull { it.itemId == action.itemId } ?: sortedItems.first()
            }
        }
        val newFragment = getRootFragmentByTag(newSelectedItem.itemId)

        if (currentSelectedItem.itemId != newSelectedItem.itemId) {
            // A target root that already exists with an empty back stack is reused instead of
            // rebuilt. Its top content is updated in place when no factories are given; otherwise
            // the factories are pushed onto it.
            if (newFragment != null &&
                newFragment.childFragmentManager?.backStackEntryCount == 0
            ) {
                if (action.contentFactories.isEmpty()) {
                    val fragmentOnTop = newFragment.fragmentOnTopOfStack
                    fragmentOnTop?.let {
                        FragmentTransitions.updateWith(
                            it,
                            newSelectedItem.rootContentFactory
                        )
                    }
                } else {
                    newFragment.addFragmentsToStack(factories = action.contentFactories)
                }
                switchRootTo(newSelectedItem, animate = true)
            } else {
                // The rebuild path picks directions from item order. For example, going from order
                // 3 to order 1 gives every existing fragment the forward exit, and the new root
                // enters with the backward transition.
                supportFragmentManager.fragments.forEach { fragment ->
                    fragment.exitTransition =
                        if (currentSelectedItem.order > newSelectedItem.order) {
                            FragmentTransitions.forwardTransition
                        } else {
                            FragmentTransitions.backwardTransition
                        }
                }
                val transaction = supportFragmentManager.beginTransaction()

                // Every fragment is detached and capped at STARTED in one transaction. Then any
                // old root for the target tab is removed and a new one is added under the same
                // tag.
                supportFragmentManager.fragments.forEach { fragment ->
                    hideAndPause(transaction, fragment)
                }

                if (newFragment != null) {
                    transaction.remove(newFragment)
                }

                addRootFragment(
                    transaction = transaction,
                    newSelectedItem,
                    action.contentFactories,
                    true,
                    enterTransition =
                    if (currentSelectedItem.order > newSelectedItem.order) {
                        FragmentTransitions.backwardTransition
                    } else {
                        FragmentTransitions.forwardTransition
                    }
                )

                // commit is asynchronous, so this callback runs after the flow has been set to the
                // new item. That lets getCurrentRootFragment resolve the new tab's root here.
                transaction.runOnCommit {
                    // Drops the top page again when its content factory asks to be removed after a switch and reset
                    val contentFragment = getCurrentRootFragment()?.fragmentOnTopOfStack
                    if (contentFragment != null) {
                        val factory = contentFragment.arguments?.getParcelable<FragmentContentFactory<*>>(
                            "ContentFactory"
                        )
                        if (factory != null) {
                            if (factory.removeFromStackOnSwitchAndReset()) {
                                contentFragment.parentFragmentManager.popBackStackImmediate()
                            }
                        }
                    }
                }
                transaction.commit()
            }
            selectedItemFlow.value = newSelectedItem
            // Selection is set without listeners so the view's change does not call switchRootTo
            // or log a click again.
            withoutNotifying(bottomNavigationView) {
                bottomNavigationView.selectedItemId = newSelectedItem.itemId
            }
        } else {
            val newContentFragment = newFragment?.fragmentOnTopOfStack
            // listOf evaluates every element, so updateWith is called on the top fragment even
            // when an earlier check already failed. The root is rebuilt unless all four checks
            // hold, which includes the case of a missing root fragment.
            if (listOf(
                    newFragment?.childFragmentManager?.backStackEntryCount == 0,
                    newFragment?.childFragmentManager?.fragments?.size == 1,
                    action.contentFactories.isEmpty(),
                    newContentFragment?.let {
                        FragmentTransitions.updateWith(
                            it,
                            newSelectedItem.rootContentFactory
                        )
                    } == true
                ).anyFalse()
            ) {
                // Setting the flow first keeps resetCurrentRootFragment from returning early when
                // no tab has been selected yet.
                if (selectedItemFlow.value == null) {
                    selectedItemFlow.value = newSelectedItem
                }
                resetCurrentRootFragment(action.contentFactories)
            }
        }
    }

    /**
     * Replaces the current tab's root with a new one holding the given factories; the old root
     * exits backward and the new one enters forward. It does nothing while no tab is selected.
     */
    private fun resetCurrentRootFragment(contentFactories: List<FragmentContentFactory<*>> = emptyList()) {
        val newSelectedItemId = selectedItemFlow.value ?: return

        getCurrentRootFragment()?.exitTransition = FragmentTransitions.backwardTransition

        val transaction = supportFragmentManager.beginTransaction()
        getCurrentRootFragment()?.let(transaction::remove)

        addRootFragment(
            transaction = transaction,
            newSelectedItemId,
            contentFactories,
            true,
            FragmentTransitions.forwardTransition
        )

        transaction.commit()
    }

    private fun resetFragmentOnTopOfCurrentStack() {
        val newSelectedItem = selectedItemFlow.value ?: return
        val currentRootFragment = getCurrentRootFragment()

        // The result of updateWith is not checked here, so a top fragment that declines the update
        // is left as it is.
        currentRootFragment?.fragmentOnTopOfStack?.let {
            FragmentTransitions.updateWith(
                it,
                newSelectedItem.rootContentFactory
            )
        }
    }

    private fun switchRootTo(
        newSelectedItem: BottomBarItem,
        animate: Boolean = false
    ) {
        val fragment = getOrCreateRootFragmentByTag(newSelectedItem)

        if (animate) {
            // A null current item counts as order 0. For example, with no current item and a
            // target of order 2, the check 0 > 2 is false, so the switch slides forward.
            val currentItem = currentSelectedItem.value
            if ((currentItem?.order ?: 0) > newSelectedItem.order) {
                FragmentTransitions.slideBackwardTo(getCurrentRootFragment(), fragment)
            } else {
                FragmentTransitions.slideForwardTo(getCurrentRootFragment(), fragment)
            }
        } else {
            // Clearing both transitions keeps a transition left over from an earlier animated
            // switch from playing on a tap switch.
            getCurrentRootFragment()?.exitTransition = null
            fragment.enterTransition = null
        }

        val transaction = supportFragmentManager.beginTransaction()

        // The flow still names the old tab at this point, because it is updated only at the end,
        // so this lookup finds the root being hidden.
        getCurrentRootFragment()?.let { currentRootFragment ->
            hideAndPause(transaction, currentRootFragment)
        }

        // An existing root is reattached, resumed and made primary. A new root is added under its
        // tag instead.
        if (fragment.isAdded) {
            showAndResume(transaction, fragment)
        } else {
            transaction.add(R.id.fragmentContainer, fragment, getRootFragmentTag(newSelectedItem.itemId))
            transaction.attach(fragment)
        }

        transaction.commit()

        withoutNotifying(bottomNavigationView) {
            bottomNavigationView.selectedItemId = newSelectedItem.itemId
        }
        selectedItemFlow.value = newSelectedItem
    }

    private fun addNewRoot(newRootItem: BottomBarItem, contentFactories: List<FragmentContentFactory<*>> = emptyList()) {
        val transaction = supportFragmentManager.beginTransaction()
        // A new root is always created here, with its tab's tag, and added to the container.
        addRootFragment(transaction, newRootItem, contentFactories, rootMustBeNew = true)
        transaction.commit()
        withoutNotifying(bottomNavigationView) {
            bottomNavigationView.selectedItemId = newRootItem.itemId
        }
        selectedItemFlow.value = newRootItem
    }

    private fun addRootFragment(
        transaction: FragmentTransaction,
        bottomBarItem: BottomBarItem,
        contentFactories: List<FragmentContentFactory<*>> = emptyList(),
        rootMustBeNew: Boolean = false,
        enterTransition: Any? = null
    ) {
        // With rootMustBeNew false, an existing tagged root is reused and added again; otherwise a
        // new instance is built with the factories.
        val rootFragment = if (rootMustBeNew) {
            BottomBarFragment.newInstance(bottomBarItem, contentFactories)
        } else {
            getOrCreateRootFragmentByTag(bottomBarItem, contentFactories)
        }
        rootFragment.enterTransition = enterTransition
        transaction.add(
            R.id.fragmentContainer,
            rootFragment,
            getRootFragmentTag(bottomBarItem.itemId)
        )
        transaction.attach(rootFragment)
    }

    private fun handleActionFromIntent(intent: Intent?) {
        // Intents without the extra, or a null intent, fall into the null branch and change
        // nothing.
        when (val action = intent?.getParcelableExtra<BottomBarAction>("BottomBarAction")) {
            is BottomBarAction.SwitchAndReset -> switchAndReset(action)
            is BottomBarAction.PushInCurrent -> pushFragmentInCurrent(action)
            is BottomBarAction.Pop -> getCurrentRootFragment()?.popBackStack()
            null -> {} // Nothing to do
        }
    }


    /**
     * Returns null when no tab is selected or no BottomBarFragment is found under the tab's tag.
     */
    private fun getCurrentRootFragment(): BottomBarFragment? = selectedItemFlow.value?.itemId?.let(::getRootFragmentByTag)

    private fun hideAndPause(transaction: FragmentTransaction, fragment: Fragment) {
        transaction.detach(fragment)
        // Capping at STARTED keeps the hidden tab from staying RESUMED while its state is kept in
        // the fragment manager.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
    }

    private fun showAndResume(transaction: FragmentTransaction, fragment: Fragment) {
        transaction.attach(fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Being primary makes this root's child fragment manager the one that handles back stack
        // pops first.
        transaction.setPrimaryNavigationFragment(fragment)
    }

    /**
     * Returns false, so the view's own selection is driven by the selectedItemId assignment inside
     * switchRootTo rather than by this result.
     */
    private val menuItemSelectedListener: (MenuItem) -> Boolean = { menuItem ->
        logBottomBarNavigationClick(menuItem)
        val newSelectedItemId =
            sortedItems.first { it.itemId == menuItem.itemId }
        switchRootTo(newSelectedItemId, animate = false)
        false
    }

    private val menuItemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        logBottomBarNavigationClick(item)

        val currentRootFragment = getCurrentRootFragment()
        // A root with an empty back stack only has its top content refreshed. A missing root, or
        // one with entries, is rebuilt through resetCurrentRootFragment.
        if (currentRootFragment != null && currentRootFragment.backStackEntryCount == 0) {
            resetFragmentOnTopOfCurrentStack()
        } else {
            resetCurrentRootFragment()
        }
    }

    private fun getOrCreateRootFragmentByTag(
        bottomBarItem: BottomBarItem,
        contentFactories: List<FragmentContentFactory<*>> = emptyList()
    ): BottomBarFragment {
        // A newly created fragment is only returned here; the caller must add it to a transaction.
        return getRootFragmentByTag(bottomBarItem.itemId)
            ?: BottomBarFragment.newInstance(bottomBarItem, contentFactories)
    }

    private fun getCurrentSelectedItem(): BottomBarItem {
        // The fallback order is the flow value, then the view's selected id, then the first tab.
        // The last step throws if no items exist.
        return currentSelectedItem.value
            ?: sortedItems.firstOrNull { it.itemId == bottomNavigationView.selectedItemId }
            ?: sortedItems.first()
    }

    private fun getRootFragmentByTag(itemId: Int): BottomBarFragment? {
        return supportFragmentManager.findFragmentByTag(getRootFragmentTag(itemId)) as? BottomBarFragment
    }

    private fun getRootFragmentTag(itemId: Int): String {
        // For example, itemId 7 gives the tag "rootFragment-7".
        return "rootFragment-$itemId"
    }

    private fun logBottomBarNavigationClick(item: MenuItem) {
        analyticsNavigationRouter.sendEvent(
            AnalyticsEvent.BottomBarItemClick(
                previousItemName = getCurrentSelectedItem().analyticsName,
                newItemName = sortedItems.first { it.itemId == item.itemId }.analyticsName
            )
        )
    }

    private inline fun withoutNotifying(
        view: BottomNavigationView,
        block: (BottomNavigationView) -> Unit
    ) {
        // Both listeners are cleared before the block and reinstalled after it. Because the
        // function is inline, the block runs directly here with no listener attached.
        view.setOnItemReselectedListener(null)
        view.setOnItemSelectedListener(null)
        block(view)
        view.setOnItemSelectedListener(menuItemSelectedListener)
        view.setOnItemReselectedListener(menuItemReselectedListener)
    }
}
