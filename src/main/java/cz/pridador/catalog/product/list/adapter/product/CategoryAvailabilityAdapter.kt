/*
 * Renders each availability item as a bare TextView row and turns taps on it into items on a
 * shared flow. onCreateViewHolder builds an empty view, onBindViewHolder fills the text and sets a
 * new listener, and collectors of availabilityClick receive the item that was bound when the row
 * was tapped.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The availability filter's name as one text row; a click on it hands the item (with its form) on.
 */
class CategoryAvailabilityAdapter : ItemDelegate<CategoryAvailabilityAdapter.AvailabilityHolder, CategoryAvailabilityListItem> {

    /**
     * Written only from the click listener through tryEmit, which never suspends; a tap it cannot
     * place is lost rather than waited for.
     */
    private val availabilityClicks: MutableSharedFlow<CategoryAvailabilityListItem> = sharedLatest()

    /**
     * Exposed read-only, so collectors can listen but cannot emit clicks themselves.
     */
    val availabilityClick: Flow<CategoryAvailabilityListItem> get() = availabilityClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AvailabilityHolder =
        AvailabilityHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: AvailabilityHolder, data: CategoryAvailabilityListItem) {
        holder.text.text = data.name.resolve(holder.text.context)
        // The listener is replaced on every bind, so a recycled holder reports the item it shows
        // now, not an earlier one.
        holder.text.setOnClickListener { availabilityClicks.tryEmit(data) }
    }

    class AvailabilityHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
