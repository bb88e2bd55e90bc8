package cz.pridador.catalog.shoppinglist.adapter.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.resourceids.LayoutIds
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.R
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A row of the list picker: the list's name with a check box; a click reports the list and its new
 * checked state.
 */
internal class ShoppingListDelegate : ItemDelegate<ShoppingListDelegate.ShoppingListViewHolder, ShoppingListPickerItem> {
    private val listClicks: MutableSharedFlow<Pair<ShoppingList, Boolean>> = sharedLatest()
    internal val onListClicked: Flow<Pair<ShoppingList, Boolean>> get() = listClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ShoppingListViewHolder =
        ShoppingListViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.shoppingListPickerItem, parent, false))

    override fun onBindViewHolder(holder: ShoppingListViewHolder, data: ShoppingListPickerItem) {
        holder.bind(data) { checked -> listClicks.tryEmit(data.shoppingList to checked) }
    }

    class ShoppingListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val checkBox: CheckBox = view.findViewById(R.id.shopping_list_cb)

        fun bind(item: ShoppingListPickerItem, onClick: (Boolean) -> Unit) {
            checkBox.text = item.shoppingList.name
            checkBox.isChecked = item.checked
            checkBox.isEnabled = item.enabled
            checkBox.setOnClickListener { onClick(checkBox.isChecked) }
        }
    }
}
