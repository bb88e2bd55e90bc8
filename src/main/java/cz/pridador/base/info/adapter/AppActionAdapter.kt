/*
 * Binds AppAction items to button rows through BaseOnlyBindAdapter and passes each click back
 * through buttonClick.
 */
package cz.pridador.base.info.adapter

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.list.onlybind.BaseOnlyBindAdapter

import resources.ids2.StringIds
import resources.ids2.ViewIds

internal class AppActionAdapter(
        recyclerView: RecyclerView,
        sharedPool: RecyclerView.RecycledViewPool,
        private val buttonClick: (action: AppAction) -> Unit
) : BaseOnlyBindAdapter<AppAction>(recyclerView, StringIds.actionItemType, sharedPool) {

    override fun bindItemView(itemView: View, item: AppAction) {
        val button: Button = itemView.findViewById(ViewIds.button)
        // Recycled views can keep the text and listener of an earlier item. A null name therefore
        // clears both, so nothing stale stays on the button.
        item.name?.let {
            button.text = it
            button.setOnClickListener {
                buttonClick(item)
            }
        } ?: run {
            button.text = ""
            button.setOnClickListener(null)
        }
    }

}
