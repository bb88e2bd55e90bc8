/*
 * Turns a shopping-list view state into RecyclerView rows and passes them to the base list
 * adapter. Each row item reports a view type equal to an ordinal of ShoppingListAdapterItemType,
 * and mappedDelegates maps those same ordinals to the delegate that binds that row. submitState
 * picks one row layout for each state and hands it to submitItems. The delegates are kept as
 * internal fields, so code in the same module reaches the same instances the adapter uses. While
 * the adapter is attached, touching the list dismisses the keyboard and drops focus.
 */
package cz.pridador.catalog.shoppinglist.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProductItem
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.ChangeShoppingListTitleAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.EmptyListAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.ErrorAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.NewShoppingListAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.ShoppingListHeaderAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.ShoppingListProductAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.ShoppingListAdapterItem.SumAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.delegates.EmptyListDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.ListTitleDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.NewListDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.ShoppingListHeaderDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.ShoppingListProductDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.TotalSumDelegate
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import resources.ResourceIds

class ShoppingListAdapter : DelegateListAdapter<ShoppingListAdapterItem<*>>() {

    internal val productDelegate = ShoppingListProductDelegate()
    internal val headerDelegate = ShoppingListHeaderDelegate()
    internal val newListDelegate = NewListDelegate(ResourceIds.newListLayout)
    internal val changeTitleDelegate = ListTitleDelegate()
    internal val emptyListDelegate = EmptyListDelegate()
    internal val errorDelegate = ErrorItemAdapter()

    /**
     * Keys must be the ordinals that items report as viewType, and a type missing here would have
     * no delegate. Keys and item view types both come from the same enum, so reordering it moves
     * them together. TotalSumDelegate is created inline, so no field refers to it.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ShoppingListAdapterItem.ShoppingListAdapterItemType.HEADER.ordinal to headerDelegate,
        ShoppingListAdapterItem.ShoppingListAdapterItemType.PRODUCT.ordinal to productDelegate,
        ShoppingListAdapterItem.ShoppingListAdapterItemType.SUM.ordinal to TotalSumDelegate(),
        ShoppingListAdapterItem.ShoppingListAdapterItemType.NEW_LIST.ordinal to newListDelegate,
        ShoppingListAdapterItem.ShoppingListAdapterItemType.TITLE_CHANGE.ordinal to changeTitleDelegate,
        ShoppingListAdapterItem.ShoppingListAdapterItemType.EMPTY_LIST.ordinal to emptyListDelegate,
        ShoppingListAdapterItem.ShoppingListAdapterItemType.ERROR.ordinal to errorDelegate
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs on every touch of the list. It hides the keyboard and clears whichever child holds
        // focus, such as an open title field. Returning false leaves the event unconsumed, so
        // scrolling and row clicks still work.
        recyclerView.setOnTouchListener { view, _ ->
            view.hideKeyboard()
            view.findFocus()?.clearFocus()
            false
        }
    }


    /**
     * Branches are tried in order, so Loading wins over newListVisible, and newListVisible wins
     * over a loaded list or an error.
     */
    fun submitState(state: ShoppingListViewState) {
        val newItems: List<ShoppingListAdapterItem<*>> = when {
            // Placeholder rows shown while the list is loading
            state.currentShoppingList is DataResult.Loading -> {
                // One header and two product rows with null data. Neither placeholder has a
                // product id, so isSame treats the two as matching each other.
                listOf(
                    ShoppingListHeaderAdapterItem(null),
                    ShoppingListProductAdapterItem(Pair(null, false)),
                    ShoppingListProductAdapterItem(Pair(null, false))
                )
            }

            state.newListVisible -> {
                listOf(NewShoppingListAdapterItem(state.newListTitle))
            }

            state.currentShoppingList is DataResult.Success -> {
                val shoppingListResult = state.currentShoppingList as DataResult.Success<ShoppingList>
                val shoppingList = shoppingListResult.data
                // With changingTitle set, the header becomes the editable title row, seeded with
                // the current name, or with an empty string when the name is null.
                val headerItem =
                    if (state.changingTitle) ChangeShoppingListTitleAdapterItem(shoppingList.name ?: "")
                    else ShoppingListHeaderAdapterItem(shoppingList)

                val itemsWithProgress = state.itemsInProgress
                // A list with two products yields two product rows plus a sum row, while null or
                // empty items yield a single EmptyListAdapterItem and no sum. Each product is
                // marked in progress when itemsInProgress contains an equal product, and it
                // carries canModify alongside.
                val productContent = shoppingList.items?.takeIf { it.isNotEmpty() }?.map { product ->
                    ShoppingListProductAdapterItem(
                        Pair(
                            ShoppingListProductItem(
                                product,
                                itemsWithProgress.contains(product)
                            ),
                            shoppingList.canModify
                        )
                    )
                }?.plus(SumAdapterItem(shoppingList.totalPrice)) ?: listOf(
                    EmptyListAdapterItem
                )

                // The header always comes first: header, product, product and sum give four rows,
                // and header with the empty row gives two.
                listOfNotNull(listOf(headerItem), productContent).flatten()
            }

            state.currentShoppingList is DataResult.Error -> {
                listOf(ErrorAdapterItem)
            }

            else -> {
                // Any other result shows no rows at all.
                listOf()
            }
        }
        submitItems(newItems)
    }
}
