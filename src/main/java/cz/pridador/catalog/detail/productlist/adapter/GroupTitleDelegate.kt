/*
 * Renders a product group's header row, showing the group name and a dropdown arrow, and turns
 * taps on that row into a stream of the tapped group. Each bind attaches a click listener that
 * emits the bound group into a private shared source. Other code collects the read-only titleClick
 * view of that source.
 */
package cz.pridador.catalog.detail.productlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids3.R
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import kotlinx.coroutines.flow.asSharedFlow

class GroupTitleDelegate: ItemDelegate<GroupTitleDelegate.GroupTitleViewHolder, DetailProductListProductsGroup> {

    /**
     * Emission uses tryEmit, which never suspends the UI thread; whether a click is kept depends
     * on the buffering that sharedLatest sets up.
     */
    private val titleClickSource = sharedLatest<DetailProductListProductsGroup>()
    /**
     * Exposed read-only, so only this delegate's click listeners can emit groups.
     */
    val titleClick = titleClickSource.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): GroupTitleViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.group_title_dropdown, parent, false)
        return GroupTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupTitleViewHolder, data: DetailProductListProductsGroup) {
        // A bound reference to tryEmit is handed to the holder, so the holder never touches the
        // flow itself.
        holder.bind(data, titleClickSource::tryEmit)
    }

    class GroupTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.title_tv)
        private val dropdownView: ImageView = view.findViewById(R.id.dropdown_iv)

        fun bind(productsGroup: DetailProductListProductsGroup, titleClick: (DetailProductListProductsGroup) -> Unit) {
            titleView.text = productsGroup.name
            // Only Hidden leaves the arrow unrotated; Collapsed and Expanded both turn it 180
            // degrees.
            dropdownView.rotation =
                if (productsGroup.state == DetailProductListProductsGroup.GroupState.Hidden) 0f else 180f
            // The listener is replaced on every bind, so a recycled holder reports the group it
            // shows now, not one it showed earlier.
            itemView.setOnClickListener { titleClick(productsGroup) }
        }
    }
}
