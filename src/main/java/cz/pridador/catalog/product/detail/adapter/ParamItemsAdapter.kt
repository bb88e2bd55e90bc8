/*
 * Binds each Param of the nested parameter list into a param_item view and renders its name and
 * description as HTML. Layout inflation, the shared view pool and list handling come from
 * BaseOnlyBindAdapter.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.View
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.widget.list.onlybind.BaseOnlyBindAdapter
import res.LayoutIds
import res.ViewIds

class ParamItemsAdapter(
    recyclerView: RecyclerView,
    private val paramClick: () -> Unit,
    sharedPool: RecyclerView.RecycledViewPool
) : BaseOnlyBindAdapter<Param>(
    recyclerView, LayoutIds.param_item, sharedPool
) {
    override fun bindItemView(itemView: View, item: Param) {
        itemView.findViewById<TextView>(ViewIds.name_tv).text = item.name.parseAsHtml()
        itemView.findViewById<TextView>(ViewIds.desc_tv).text = item.desc.parseAsHtml()

        // Every item calls the same callback without passing the item, so a click tells its
        // listener only that a parameter was tapped.
        itemView.setOnClickListener { paramClick.invoke() }
    }
}
