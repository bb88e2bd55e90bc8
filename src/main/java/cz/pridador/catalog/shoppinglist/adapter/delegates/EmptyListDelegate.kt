/*
 * Renders the placeholder shown when a shopping list has no items and turns its button clicks into
 * a stream. The delegate inflates the layout, and on every bind it hands its own flow to the view
 * holder, which wires the placeholder's button to emit Unit into it. Collectors read the events
 * through the read-only onEmptyListActionClicked.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.catalog.shoppinglist.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class EmptyListDelegate : ItemDelegate<EmptyListDelegate.EmptyListViewHolder, Unit> {
    /**
     * There is no replay and one extra buffer slot, so tryEmit from the click handler never
     * suspends. A click is dropped when nobody collects, or when a collector has not yet taken the
     * previous one.
     */
    private val emptyListActions = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val onEmptyListActionClicked: SharedFlow<Unit> get() = emptyListActions.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): EmptyListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_shopping_list, parent, false)
        return EmptyListViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmptyListViewHolder, data: Unit) {
        holder.bind(emptyListActions)
    }

    class EmptyListViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewSizing {
        private val placeHolderView: PlaceHolderView = view.findViewById(R.id.no_items_view)

        fun bind(onEmptyListActionClicked: MutableSharedFlow<Unit>) {
            placeHolderView
                .setTitle(R.string.empty_list_title)
                .setDescription(R.string.empty_list_description)
                .setButtonOnClickListener { onEmptyListActionClicked.tryEmit(Unit) }
                .setButtonText(R.string.empty_list_button_text)
                .setImageResource(R.drawable.empty_list_icon)
                .setImageSize(154.dp.asPx)
                .apply {
                    setBackgroundResource(R.color.color_primary)
                    // The placeholder is forced visible on each bind, whatever state the view was
                    // left in.
                    visibility = View.VISIBLE
                }
        }
    }
}
