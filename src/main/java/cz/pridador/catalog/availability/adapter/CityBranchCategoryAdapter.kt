/*
 * Shows city branch category items in a list and reports taps on them as a flow. On bind, the
 * adapter gives the holder the row's item and the emit function of a shared flow, so tapping a row
 * pushes that item into clickFlow. Callers observe it read-only through cityBranchClick. The
 * holder styles the row as enabled or disabled, indents child items by a fixed margin and loads
 * the icon from its URL.
 */
package cz.pridador.catalog.availability.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import cz.pridador.catalog.availability.R
import android.view.View

public class CityBranchCategoryAdapter :
    ItemDelegate<CityBranchCategoryAdapter.CityBranchCategoryViewHolder, CityBranchCategoryItem> {

    /**
     * Only row click listeners write to this flow, and outside code sees it only as a read-only
     * shared flow, so consumers cannot emit into it.
     */
    private val clickFlow: MutableSharedFlow<CityBranchCategoryItem> = sharedLatest()
    public val cityBranchClick: Flow<CityBranchCategoryItem>
        get() = clickFlow.asSharedFlow()

    /**
     * This is computed once per adapter and passed to every holder, so all child rows get the same
     * 28 dp indent.
     */
    private val childPadding: Dimension = with(Dimension) { 28.dp }

    override fun onCreateViewHolder(parent: ViewGroup): CityBranchCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_city_branch, parent, false)
        return CityBranchCategoryViewHolder(view, childPadding)
    }

    override fun onBindViewHolder(holder: CityBranchCategoryViewHolder, data: CityBranchCategoryItem) {
        // tryEmit does not suspend, so it can run inside a plain click listener; if the flow
        // cannot take the item without suspending, it returns false and that click is dropped.
        holder.bind(data, clickFlow::tryEmit)
    }

    public class CityBranchCategoryViewHolder(
        public val view: View,
        private val childPadding: Dimension,
    ) : RecyclerView.ViewHolder(view), ViewSizing {

        private val nameTextView: TextView = view.findViewById(R.id.name_tv)
        private val iconImageView: ImageView = view.findViewById(R.id.icon_iv)

        public fun bind(data: CityBranchCategoryItem, click: (CityBranchCategoryItem) -> Unit) {
            // Both branches set the text colour, the icon filter and the enabled state, because a
            // recycled holder may still carry the previous item's styling.
            if (data.enabled) {
                nameTextView.setTextColor(ContextCompat.getColor(view.context, R.color.enabled_text))
                iconImageView.colorFilter = null
                view.isEnabled = true
            } else {
                val color = ContextCompat.getColor(view.context, R.color.disabled_text)
                nameTextView.setTextColor(color)
                iconImageView.setColorFilter(color)
                view.isEnabled = false
            }

            // The cast assumes the icon's parent is a LinearLayout in item_city_branch; a
            // non-child item resets the left margin to 0 so that a recycled child indent does not
            // carry over.
            val params = iconImageView.layoutParams as LinearLayout.LayoutParams
            params.setMargins(if (data.isChild) childPadding.asPx else 0, 0, 0, 0)
            iconImageView.layoutParams = params

            ImageRequestBuilder.with(view.context).load(data.iconUrl).into(iconImageView)

            nameTextView.text = data.name
            view.setOnClickListener { click(data) }
        }
    }
}
