package cz.pridador.catalog.shoppinglist.fragment

import androidx.lifecycle.lifecycleScope
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class ShoppingListFragment : MviFragment<ShoppingListViewModel>(R.layout.fragment_shopping_list) {

    private val binding by viewBinding<ShoppingListBinding>()

    /**
     * Runs on every start, so each time the fragment becomes visible it subscribes the renderers
     * and the action stream again in lifecycleScope.
     */
    override fun onStart() {
        super.onStart()

        startRendering(viewModel.state)

        with(viewModel) {
            // All view events feed one action stream, and flowOf(Unit) adds a single OnLoadData
            // per start so data is requested without user input.
            merge(
                flowOf(Unit).map { ShoppingListAction.OnLoadData },
                binding.header.events.map { ShoppingListAction.OnDismissed },
                binding.swipeRefreshLayout.refreshes().map { ShoppingListAction.OnRetryClicked },
                binding.newListTitle.textChanges().map { ShoppingListAction.OnCreateListTitleChanges(it) },
                binding.addNewListButton.clicks().map { ShoppingListAction.OnAddProductClicked },
                binding.createListButton.clicks().map { ShoppingListAction.OnCreateListClicked },
                binding.test.clicks().map { ShoppingListAction.OnRefreshClicked }
            ).sendTo(::processAction)
        }

    }

    // Each slice skips null values, so one missing part of the state does not hold back the others.
    private fun startRendering(viewStates: Flow<ShoppingListViewState>) {
        with(binding) {
            // Tabs reach the binding only when getData yields a value, so the previously shown
            // tabs stay in place otherwise.
            viewStates.sliceNotNull { getData(it.tabs) }
                .onEach { tabs2 = it }
                .launchIn(lifecycleScope)
            viewStates.sliceNotNull { it.selectedTabId }
                .onEach { selectedTabId2 = it }
                .launchIn(lifecycleScope)
            viewStates.sliceNotNull { it.newListVisible }
                .onEach { newListVisible2 = it }
                .launchIn(lifecycleScope)
        }
    }

}
