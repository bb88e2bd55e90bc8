/*
 * Shows the user's shopping lists as tabs above a recycler listing the selected list, turning user
 * input into ShoppingListAction intents and drawing ShoppingListViewModel state back into the
 * views. onStart merges every click, tab, refresh and activity-result flow into one acceptIntents
 * call. startRendering collects slices of the same state into the adapter, tab strip, sum and
 * action bar, refresh indicator, navigation and toasts. Tabs carry their list id as the tag, with
 * -1L marking the extra "new list" tab. The recycler's scroll position is kept per list id, saved
 * on pause and whenever the shown list changes. View fields are bound in onViewCreated, and both
 * onStart and startRendering rely on them.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import app.navigation.content.ContentFactories
import app.resourceids.R
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.activity.ScreenFactory
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.combine
import cz.pridador.base.utils.ktx.findTab
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.onRefreshInvoked
import cz.pridador.base.utils.ktx.onTabSelected
import cz.pridador.base.utils.ktx.smoothSnapToPosition
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.MultiplePositionalRecyclerView
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapter
import cz.pridador.catalog.shoppinglist.di.ShoppingListComponent
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewModel
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import kotlinx.serialization.serializer

/**
 * MVI screen whose views only send intents and read state; the view model owns all list data and
 * decides what to load or change.
 */
class ShoppingListFragment : MviFragment() {

    companion object {
        /**
         * Request code handed to the view model with each amount click; the chosen amount later
         * comes back as an activity-result event through fragmentDelegate.
         */
        private const val AMOUNT_PICKER_REQUEST = 1

        /**
         * Stores the form in the arguments under "Form" only when it is non-null, so a null form
         * leaves no arguments and onStart then decodes null.
         */
        private fun newInstance(form: Form?) =
            ShoppingListFragment().apply {
                if (form != null) {
                    arguments =
                        bundleOf("Form" to serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), form, Form::class))
                }
            }
    }

    /**
     * Used by prepareDelegates to build the first extra delegate, given the screen title and the
     * shopping_list_container id.
     */
    @Inject
    internal lateinit var loginRequired: ScreenFactory

    /**
     * All view fields are lateinit and set in onViewCreated; reading them before that, or in code
     * that outlives the view, throws.
     */
    private lateinit var shoppingListSrl: SwipeRefreshLayout
    private lateinit var buyAllBtn: ButtonWithDrawable
    private lateinit var shareBtn: ImageButton
    private lateinit var switchTL: TabLayout
    private lateinit var sumGR: Group
    private lateinit var sumValueTV: TextView
    private lateinit var actionsVG: ViewGroup
    private lateinit var shoppingListRV: MultiplePositionalRecyclerView
    /**
     * Created once per fragment instance, so it outlives each view: onCreateView attaches it and
     * onDestroyView detaches it.
     */
    private val adapter = ShoppingListAdapter()

    /**
     * Added to the delegate list in prepareDelegates; its event stream supplies the activity
     * results read by the amount picker flow.
     */
    private val fragmentDelegate = FragmentEventDelegate()

    override val viewModel: ShoppingListViewModel by MviFragment.ViewModelDelegate(ShoppingListViewModel::class, null)

    /**
     * Starts disabled and is enabled only while state.changingTitle is true, so back cancels title
     * editing instead of leaving the screen. Lazy, so viewModel is first read after the fragment
     * is set up.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewModel.acceptIntent(ShoppingListAction.OnCancelClicked)
            }
        }
    }

    /**
     * Builds a tab whose tag is the list id as a Long, which is the key every tab lookup in this
     * class compares against. The layout is inflated with the strip as parent for layout params
     * but not attached to it.
     */
    private fun getShoppingListTab(
        tabLayout: TabLayout,
        id: Long,
        name: String,
        itemCount: Int,
    ): TabLayout.Tab {
        val tab = tabLayout.newTab().apply { tag = id }
        val layoutTab = layoutInflater.inflate(R.layout.item_shopping_list_tab, tabLayout, false)
        layoutTab.findViewById<TextView>(R.id.tab_name_tv).text = name
        layoutTab.findViewById<TextView>(R.id.tab_item_count_tv).text = itemCount.toString()
        tab.customView = layoutTab
        return tab
    }

    /**
     * The application context must implement ShoppingListComponent.Factory, or the cast throws
     * before injection.
     */
    override fun inject() {
        val factory = getAppContext() as ShoppingListComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopping_list, container, false).also {
            val recycler = it.findViewById<RecyclerView>(R.id.shopping_list_rv)
            recycler.adapter = adapter
        }
    }

    /**
     * Saves the scroll position under the current list's id so it can be restored later; with no
     * loaded list nothing is saved.
     */
    override fun onPause() {
        super.onPause()
        val currentTab = viewModel.state.value.currentShoppingList.getData()
        val key = currentTab?.id?.toString() ?: return
        saveScrollPosition(key)
    }

    /**
     * Position is the first visible item, or 0 when none is laid out. Offset is that item's top
     * minus its own top padding, its top margin and the recycler's top padding. For example, top
     * 40, padding 0, margin 8 and recycler padding 16 give 16.
     */
    private fun saveScrollPosition(key: String) {
        val layoutManager = (shoppingListRV.layoutManager as LinearLayoutManager)
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION } ?: 0
        val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
        val offset = view?.let {
            val marginTop = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            it.top - it.paddingTop - marginTop - shoppingListRV.paddingTop
        } ?: 0
        shoppingListRV.saveScrollPosition(key, firstVisibleItemPosition, offset)
    }

    /**
     * Brings the selected tab back into view in the strip, without animation, after returning to
     * the screen.
     */
    override fun onResume() {
        super.onResume()
        val selectedTabPosition = switchTL.findTab { isSelected }?.position ?: return
        switchTL.setScrollPosition(selectedTabPosition, 0f, false)
    }

    /**
     * The back callback is added on each start and removed in onStop. Intents are collected in
     * scopeStarted, so every start re-subscribes all flows and sends OnViewInitialized again with
     * the decoded form.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        val form = arguments?.getBundle("Form")?.let {
            serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, Form::class, 0) as Form?
        }
        // Tab selections map by tag: -1 becomes CreateShoppingList, positive ids become
        // SelectTab, and any other tag is dropped. Title typing is debounced by 500 ms.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(ShoppingListAction.OnViewInitialized(form)),
            adapter.productDelegate.productClick.map { ShoppingListAction.ShowProductDetail(it.product.id) },
            adapter.productDelegate.actionBuyClick.map { ShoppingListAction.AddToCart(it) },
            // A stepper click saves the count one lower or higher; a product without the count
            // action is not changed.
            adapter.productDelegate.decreaseButtonClick.mapNotNull { product ->
                product.onChangeItemCountClick?.let {
                    ShoppingListAction.UnsaveProduct(ChangeSavedCountUseCase.Params(it, product.amountInCart.amount - 1))
                }
            },
            adapter.productDelegate.increaseButtonClick.mapNotNull { product ->
                product.onChangeItemCountClick?.let {
                    ShoppingListAction.SaveProduct(ChangeSavedCountUseCase.Params(it, product.amountInCart.amount + 1))
                }
            },
            adapter.productDelegate.amountClick.map {
                // Carries the confirm label and the request code so the picker's result can be
                // matched when it returns.
                ShoppingListAction.OnProductAmountClicked(it, getString(R.string.label_confirm), AMOUNT_PICKER_REQUEST)
            },
            adapter.productDelegate.menuActionMoveClick.map { ShoppingListAction.OnProductMoveClicked(it.product.id) },
            // The product is deleted from the list shown; without a loaded list there is none.
            adapter.productDelegate.menuActionDeleteClick.mapNotNull { product ->
                viewModel.state.value.currentShoppingList.getData()?.let {
                    ShoppingListAction.DeleteProductFromShoppingList(
                        DeleteProductFromShoppingListUseCase.Params(product.product.id, it.id)
                    )
                }
            },
            adapter.productDelegate.availabilityClick.map { ShoppingListAction.LoadGalsaLix(it.product.id) },
            adapter.headerDelegate.onTitleChangeClicked.mapNotNull {
                viewModel.state.value.currentShoppingList.getData()?.let { ShoppingListAction.OnChangeTitleClicked(it.name.orEmpty()) }
            },
            adapter.headerDelegate.onDeleteClicked.map { ShoppingListAction.OnDeleteListClicked },
            adapter.changeTitleDelegate.onChangeListTitleClicked.map { ShoppingListAction.RenameShoppingList(it) },
            adapter.newListDelegate.onCreateListClicked.map { ShoppingListAction.CreateShoppingListTab(it) },
            adapter.newListDelegate.onNewTitleChanges.debounce(500L).map { ShoppingListAction.UpdateTemporaryListTitle(it) },
            adapter.emptyListDelegate.onEmptyListActionClicked.map { ShoppingListAction.NavigateToHomepage },
            adapter.errorDelegate.onReloadClick.map { ShoppingListAction.Refresh },
            buyAllBtn.clicks().mapNotNull {
                // Adds every item of the shown list at once; without a loaded list the click sends
                // nothing.
                viewModel.state.value.currentShoppingList.getData()?.items?.let { ShoppingListAction.AddAllToCart(it) }
            },
            shareBtn.clicks().map { ShoppingListAction.OnShareClicked },
            switchTL.onTabSelected().filter { it.tag == -1L }.map { ShoppingListAction.CreateShoppingList },
            switchTL.onTabSelected().mapNotNull { (it.tag as? Long)?.takeIf { id -> id > 0 } }
                .map { ShoppingListAction.SelectTab(it) },
            shoppingListSrl.onRefreshInvoked().map { ShoppingListAction.Refresh },
            AmountPickerValueFlow(fragmentDelegate.events.filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>())
                .map { ShoppingListAction.OnProductAmountSelected(it) }
        )
    }

    /**
     * Removing the callback here keeps back presses from reaching this fragment while it is
     * stopped.
     */
    override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    /**
     * Binds the lateinit views. Clearing the app bar's outline provider removes its elevation
     * shadow for this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shoppingListSrl = view.findViewById(R.id.shopping_list_srl)
        buyAllBtn = view.findViewById(R.id.buy_all_btn)
        shareBtn = view.findViewById(R.id.share_btn)
        switchTL = view.findViewById(R.id.switch_tl)
        sumGR = view.findViewById(R.id.sum_gr)
        sumValueTV = view.findViewById(R.id.sum_value_tv)
        actionsVG = view.findViewById(R.id.actions_vg)
        shoppingListRV = view.findViewById(R.id.shopping_list_rv)
        requireActivity().findViewById<View>(R.id.app_bar).outlineProvider = null
    }

    override fun onDestroyView() {
        // Detaching lets the long-lived adapter drop its link to the destroyed RecyclerView.
        shoppingListRV.adapter = null
        super.onDestroyView()
    }

    /**
     * Delegates run in list order: the base ones, the login-required screen, the toolbar, the
     * progress dialog, then fragmentDelegate. The toolbar and the login screen use the same title
     * string.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        val title = R.string.title_favourite
        return super.prepareDelegates(savedInstanceState) + loginRequired.createDefault(
            fragment = this,
            title = getString(title),
            ContentFactories(emptyList(), R.id.shopping_list_container)
        ) + BaseToolbarDelegate(
            fragment = this,
            title = AndroidStringResource.fromInt(title)
        ) + MviProgressDialogDelegate(
            fragment = this,
            viewModel = viewModel
        ) + fragmentDelegate
    }

    override fun startRendering(scope: CoroutineScope) {
        // The adapter receives every state and builds all rows from it.
        viewModel.state.collectInScope(scope = scope) { viewState ->
            adapter.submitState(viewState)
        }

        viewModel.state
            .map { it.currentShoppingList.getData() }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope = scope) {
                // Sharing needs both share URLs. The action bar shows only for a shareable list
                // with items, the share button follows shareability alone, and buy-all and the sum
                // follow whether items exist.
                val isShareable = it?.shareUrlCannotModify != null && it?.shareUrlCanModify != null
                actionsVG.isVisible = !it?.items.isNullOrEmpty() && isShareable
                shareBtn.isVisible = isShareable
                buyAllBtn.isVisible = !it?.items.isNullOrEmpty()
                sumGR.isVisible = !it?.items.isNullOrEmpty()
                sumValueTV.text = it?.totalPrice
            }

        // Pairs the previous and the current list id so the scroll position can be saved and restored
        viewModel.state
            .map { it.currentShoppingList.getData() }
            .distinctUntilChangedBy { it?.id }
            .scan(-1L to -1L) { ids, shoppingList -> ids.second to (shoppingList?.id ?: -1L) }
            .collectInScope(scope = scopeCreated) {
                // scan starts from (-1, -1) and shifts the newest id into second place. Loading
                // list 5 and then switching to 7 emits (-1,5) and then (5,7). The position is
                // saved under "5" and restored for "7". This runs in scopeCreated rather than the
                // rendering scope.
                val oldScopeItemId = it.first.toString()
                val newScopeItemId = it.second.toString()
                saveScrollPosition(oldScopeItemId)
                // Posting delays the restore until the new list's content has been laid out, so
                // the position and offset apply to the new items.
                shoppingListRV.post {
                    val firstPosition = shoppingListRV.getScrollPosition(newScopeItemId)
                    (shoppingListRV.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        firstPosition.first,
                        firstPosition.second
                    )
                }
            }

        // Each distinct navigation command in state is run once against the hosting activity.
        viewModel.state.mapNotNull { it.navCommand }.distinctUntilChanged().collectInScope(
            scope = scope,
        ) { navCommand ->
            navCommand.execute(requireActivity())
        }

        viewModel.state.map { it.tabs.getData().orEmpty() }.distinctUntilChanged().combine(
            viewModel.state.map { it.selectedTabId }.distinctUntilChanged()
                .flowOn(DispatchersProvider.io)
        ).collectInScope(
            scope = scope,
        ) { (tabs, selectedTab) ->
            val old = (0 until switchTL.tabCount).mapNotNull {
                (switchTL.getTabAt(it)?.tag as? Long)?.takeIf { it > 0 }
            }
            val new = tabs.map { it.id }
            // Plain set differences: old [1,2] and new [2,3] give shouldAdd [3] and
            // shouldBeRemoved [1].
            val shouldAdd = new - old
            val shouldBeRemoved = old - new

            shouldBeRemoved.forEach { id ->
                switchTL.findTab { tag == id }?.let {
                    switchTL.removeTabAt(it.position)
                }
            }
            // Each added tab is inserted at its index in the state's list and is selected only if
            // it matches the selected id.
            shouldAdd.mapNotNull { id -> tabs.indexOfFirst { it.id == id }.takeIf { it != -1 } }.forEach { index ->
                val tab = tabs[index]
                switchTL.addTab(
                    getShoppingListTab(
                        switchTL,
                        tab.id,
                        tab.name,
                        tab.itemCount
                    ),
                    index,
                    selectedTab == tab.id
                )
            }

            // Names and counts are refreshed on every tab, because a list can keep its id while
            // its name or item count changes.
            tabs.forEach { tab ->
                switchTL.findTab { tag == tab.id }?.let {
                    it.customView?.apply {
                        findViewById<TextView>(R.id.tab_name_tv)?.text = tab.name
                        findViewById<TextView>(R.id.tab_item_count_tv).text = tab.itemCount.toString()
                    }
                }
            }

            // The "new list" tab is added once lists exist and is never removed by this code.
            switchTL.takeIf { tabs.isNotEmpty() }?.let { tabLayout ->
                if (tabLayout.findTab { tag == -1L } == null) {
                    tabLayout.addTab(
                        tabLayout.newTab()
                            .setTag(-1L)
                            .setText(R.string.new_shopping_list)
                            .setIcon(R.drawable.ic_add)
                    )
                }
            }

            // With no selected id the first tab is selected, which feeds back through
            // onTabSelected as SelectTab when its tag is positive.
            if (selectedTab == null) {
                switchTL.getTabAt(0)?.select()
            }
        }

        viewModel.state.mapNotNull { it.selectedTabId }.distinctUntilChanged()
            .collectInScope(scope = scope) { id ->
                val selectedTab = switchTL.findTab { tag == id }
                // Selecting only when not already selected avoids a repeat tab event going back to
                // the view model.
                if (selectedTab != null && !selectedTab.isSelected) {
                    selectedTab.select()
                }
            }

        // Every state emission scrolls the strip so the selected tab stays visible, with animation
        // here, unlike onResume.
        viewModel.state.collectInScope(scope = scope) { _ ->
            val selectedTabPosition =
                switchTL.findTab { isSelected }?.position ?: return@collectInScope
            switchTL.setScrollPosition(selectedTabPosition, 0f, true)
        }

        // The whole tab strip is hidden while no lists are loaded.
        viewModel.state.map { !it.tabs.getData().isNullOrEmpty() }.collectInScope(
            scope = scope,
        ) { visible ->
            switchTL.isVisible = visible
        }

        // Pull-to-refresh is turned off while the new-list form is shown.
        viewModel.state.map { it.newListVisible }.distinctUntilChanged().collectInScope(
            scope = scope,
        ) { isNewList ->
            shoppingListSrl.isEnabled = !isNewList
        }

        // asEvent yields a value only for a fresh event; null results are dropped, so the spinner
        // changes only on new refresh events.
        viewModel.state.mapNotNull { it.refreshVisible.asEvent }.collectInScope(
            scope = scope,
        ) { isRefreshing ->
            shoppingListSrl.isRefreshing = isRefreshing
        }

        viewModel.state.map { it.changingTitle }.distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(
                scope = scope,
            ) { isChangingTitle ->
                backPressedCallback.isEnabled = isChangingTitle
            }

        // Each error event is resolved against the activity and shown as a toast.
        viewModel.state.mapNotNull { it.errorMsg.asEvent }
            .collectInScope(
                scope = scope,
            ) { error ->
                toast(error.resolve(requireActivity()))
            }
    }

    /**
     * Parcelable factory carrying the optional form, used both to create this fragment and to
     * update one already on top of the stack.
     */
    class Factory(private val form: Form? = null) :
        FragmentContentFactory<ShoppingListFragment>() {

            /**
             * Reads the nullable form written by writeToParcel with the same serializers, so both
             * sides must stay in step.
             */
            constructor(parcel: Parcel) : this(
                serialization.config.ParcelDecoder(serialization.config.BundleSerializers.serializersModule, serialization.config.ParcelStream(parcel))
                    .decodeNullableSerializableValue(serialization.config.BundleSerializers.serializersModule.serializer<Form?>())
            )

            override fun newInstance() = ShoppingListFragment.newInstance(form)

            /**
             * Claims any ShoppingListFragment and defers the work until it is resumed. A different
             * form restarts the view with it. The same form scrolls the list to the top if it is
             * scrolled, or else selects the first tab. The arguments are not rewritten, so later
             * calls still compare against the creation form.
             */
            override fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean {
                if (contentHolder !is ShoppingListFragment) return false

                contentHolder.lifecycleScope.launchWhenResumed {
                    if (form != contentHolder.requireArguments()
                            .getBundle("Form")
                            ?.let { serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, Form::class, 0) }
                    ) {
                        contentHolder.viewModel.acceptIntent(
                            ShoppingListAction.OnViewRestarted(form)
                        )
                    } else {
                        with(contentHolder.switchTL) {
                            val shoppingListRV = contentHolder.shoppingListRV
                            if (shoppingListRV.computeVerticalScrollOffset() != 0) {
                                shoppingListRV.smoothSnapToPosition(0, speedPerPixel = 500f)
                            } else if (tabCount > 0 && selectedTabPosition != 0) {
                                selectTab(getTabAt(0))
                            }
                        }
                    }
                }

                return true
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Factory> {
                    override fun createFromParcel(parcel: Parcel): Factory = Factory(parcel)

                    override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val format = serialization.config.BundleSerializers
                serialization.config.ParcelEncoder(format.serializersModule, serialization.config.ParcelStream(parcel))
                    .encodeNullableSerializableValue(format.serializersModule.serializer<Form?>(), form)
            }

            /**
             * No file descriptors are written into the parcel, so no content flags are reported.
             */
            override fun describeContents() = 0
        }
}
