/*
 * Turns a picker view state into an ordered row list and hands it to the delegate-based list
 * adapter, which chooses a delegate for each row by its view type from mappedDelegates.
 * submitState always puts HeaderItem first, followed by rows chosen from the data state of the
 * shopping lists. Once the adapter is attached, any touch on the list hides the keyboard and
 * clears focus.
 */
package cz.pridador.catalog.shoppinglist.adapter.picker

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.ColorIds
import resourceids.LayoutIds
import cz.pridador.base.mvi.DataState
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.SeparatorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.adapter.delegates.NewListDelegate
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.ErrorItem
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.HeaderItem
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.ItemType
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.NewShoppingListAdapterItem
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.SeparatorItem
import cz.pridador.catalog.shoppinglist.adapter.picker.PickerItem.ShoppingListItemAdapterItem
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewState
import app.shoppinglist.picker.ShoppingListPickerAdapter as ShoppingListDelegate

class ShoppingListPickerAdapter : DelegateListAdapter<PickerItem<*>>() {

    /**
     * These are the same instances registered in mappedDelegates, kept as properties so code in
     * the module can reach them directly.
     */
    internal val shoppingListDelegate = ShoppingListDelegate()
    internal val newListDelegate = NewListDelegate(LayoutIds.NEW_LIST_ITEM)
    internal val errorDelegate = ErrorItemAdapter(ColorResource.fromInt(ColorIds.COLOR_ACCENT))

    /**
     * Keys are ItemType ordinals, matching the viewType that each PickerItem passes to its
     * constructor.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
            ItemType.HEADER.ordinal to InflatingAdapter(LayoutIds.PICKER_HEADER),
            ItemType.SEPARATOR.ordinal to SeparatorItemAdapter(with(Dimension) { 0.dp }, marginRight = with(Dimension) { 0.dp }),
            ItemType.LIST.ordinal to shoppingListDelegate,
            ItemType.NEW_LIST.ordinal to newListDelegate,
            ItemType.ERROR.ordinal to errorDelegate
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setOnTouchListener { view, _ ->
            view.hideKeyboard()
            // findFocus returns null when no view inside the list has focus, so clearFocus is
            // skipped.
            view.findFocus()?.clearFocus()
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still
            // receive the event.
            false
        }
    }

    fun submitState(state: ShoppingListPickerViewState) {

        // Empty drops the list block and its first separator, Error shows only the error row, and
        // any other state adds nothing beyond the header.
        val pickerItems = when (val shoppingLists = state.shoppingLists) {
            is DataState.Success -> {

                val shoppingListItems = mutableListOf<PickerItem<*>>()
                shoppingLists.data.forEach { shoppingList ->
                    shoppingListItems.add(
                            ShoppingListItemAdapterItem(shoppingList)
                    )
                }

                // With two lists, the final rows are Header, Separator, List A, List B, Separator,
                // NewList.
                listOf(
                        listOf(SeparatorItem),
                        shoppingListItems,
                        listOf(SeparatorItem),
                        listOf(NewShoppingListAdapterItem(state.newListTitle))
                ).flatten()
            }
            is DataState.Empty -> listOf(
                    listOf(SeparatorItem),
                    listOf(NewShoppingListAdapterItem(state.newListTitle))
            ).flatten()
            is DataState.Error -> listOf(ErrorItem)
            else -> listOf<PickerItem<*>>()
        }

        // The header is added for every state, so the submitted list always has at least one row.
        val items = listOf(listOf(HeaderItem), pickerItems).flatten()
        submitItems(items)
    }
}
