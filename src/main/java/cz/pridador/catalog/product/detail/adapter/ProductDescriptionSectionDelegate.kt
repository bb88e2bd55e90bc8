/*
 * Binds the product description toggle row and reports its clicks to whoever collects the
 * delegate's flow. The holder rotates the arrow to show whether the description is opened, and
 * shows the row only when the description is both divider-visible and clickable. Every holder
 * created by one delegate emits into that delegate's single flow, so collectors see clicks from
 * any bound row.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.R
import cz.pridador.catalog.product.detail.model.general.data.ProductDescription
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductDescriptionSectionDelegate :
    ItemDelegate<ProductDescriptionSectionDelegate.ProductDescriptionViewHolder, ProductDescriptionSectionDelegate.Params> {

    /**
     * With one slot of extra buffer, tryEmit from the click listener never suspends. One click can
     * wait while a collector is busy, and further clicks are dropped while that slot is full.
     */
    private val descriptionToggleClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val descriptionToggleClick: SharedFlow<Unit>
        get() = descriptionToggleClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductDescriptionViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_detail_description_toggle, parent, false)
        return ProductDescriptionViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ProductDescriptionViewHolder, data: Params) {
        holder.bind(data.productDescription, data.descriptionOpened, descriptionToggleClicks)
    }

    class ProductDescriptionViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val imgArrow: ImageView = view.findViewById(R.id.desc_arrow_iv)

        fun bind(
            productDescription: ProductDescription,
            descriptionOpened: Boolean,
            descriptionToggleClick: MutableSharedFlow<Unit>
        ) {
            // Turns the arrow upside down while the description is opened and back to its original
            // orientation when it is closed.
            imgArrow.rotation = if (descriptionOpened) 180f else 0f
            // The row is hidden unless both flags are true. For example, a divider that is visible
            // but not clickable hides the whole toggle.
            itemView.isVisible =
                productDescription.isDividerVisible && productDescription.isClickable
            // The listener is replaced on every bind, so a recycled holder keeps only one
            // listener.
            itemView.setOnClickListener {
                descriptionToggleClick.tryEmit(Unit)
            }
        }
    }

    data class Params(
        val productDescription: ProductDescription,
        val descriptionOpened: Boolean
    )
}
