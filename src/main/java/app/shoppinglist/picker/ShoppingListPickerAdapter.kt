/*
 * Renders shopping lists in a picker, with one checkbox per row, and reports each check change as
 * a (list, checked) pair. The adapter inflates the rows and hands every bound holder the same
 * broadcast channel. The holder wires the checkbox and the row to that channel, and onListClicked
 * lets any number of collectors observe the events. Disabled items still show their checked state,
 * but their row and checkbox are disabled.
 */
package app.shoppinglist.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem

import app.resourceids.LayoutIds
import app.resourceids.ScreenRegistry

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

@Suppress("DEPRECATION_ERROR")
internal class ShoppingListPickerAdapter : ItemDelegate<ShoppingListPickerAdapter.ShoppingListPickerViewHolder, ShoppingListPickerItem> {

    /**
     * Buffered broadcast channel shared by all rows. Each collection of onListClicked opens its
     * own subscription and receives only the events sent after it subscribed.
     */
    private val clickEvents = BroadcastChannel<Pair<ShoppingList, Boolean>>(Channel.BUFFERED)

    internal val onListClicked: Flow<Pair<ShoppingList, Boolean>>
        get() = clickEvents.asFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ShoppingListPickerViewHolder {
        return ShoppingListPickerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.shoppingListPickerItem, parent, false),
        )
    }

    override fun onBindViewHolder(holder: ShoppingListPickerViewHolder, data: ShoppingListPickerItem) {
        holder.bind(data, clickEvents)
    }

    class ShoppingListPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val selectedCheckBox: CheckBox = view.findViewById(ScreenRegistry.selectedCheckBox)
        private val listNameView: TextView = view.findViewById(ScreenRegistry.listNameView)
        private val itemCountView: TextView = view.findViewById(ScreenRegistry.itemCountView)

        fun bind(item: ShoppingListPickerItem, onListClicked: SendChannel<Pair<ShoppingList, Boolean>>) {
            with(itemView) {
                // Detach the listener of a previously bound item so restoring the state is not reported as a click
                selectedCheckBox.setOnCheckedChangeListener(null)
                selectedCheckBox.isChecked = item.checked
                selectedCheckBox.isEnabled = item.enabled

                listNameView.text = item.shoppingList.name

                itemCountView.text = item.shoppingList.itemCount.toString()

                // Fires for direct checkbox taps and for row taps alike. The pair carries the new
                // value, so unchecking a checked list sends (list, false).
                selectedCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    onListClicked.safeOffer(item.shoppingList to isChecked)
                }

                // A tap anywhere on an enabled row toggles the checkbox, which triggers the
                // listener above. A disabled row drops any click listener left over from an
                // earlier bind.
                if (item.enabled) {
                    setOnClickListener {
                        selectedCheckBox.isChecked = !selectedCheckBox.isChecked
                    }
                } else {
                    setOnClickListener(null)
                }

                isEnabled = item.enabled
            }
        }
    }
}
