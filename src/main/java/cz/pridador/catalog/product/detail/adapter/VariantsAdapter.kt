/*
 * Shows product variants as clickable cards and runs each new list through an AsyncListDiffer. The
 * selected variant is marked with a card stroke. Item count and binding both read the differ's
 * current list, so they always agree with the last applied diff.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import resources.LayoutIds
import resources.StyleIds
import resources.ViewIds

class VariantsAdapter(private val onClick: (variant: ProductDetailVariant) -> Unit)
    : RecyclerView.Adapter<VariantsAdapter.VariantViewHolder>() {

    /**
     * Lazy because the differ is built with this adapter as its update target.
     */
    private val diffUtil by lazy {
        AsyncListDiffer(this, VariantDiffCallback())
    }

    override fun getItemCount(): Int = diffUtil.currentList.size

    /**
     * The diff runs off the main thread and the list is applied later; passing the same list
     * instance again is ignored, so send a new list for changes.
     */
    fun submitItems(variants: List<ProductDetailVariant>) {
        diffUtil.submitList(variants)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(ContextThemeWrapper(context, StyleIds.variantTheme))
            .inflate(LayoutIds.variant, parent, false)
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        holder.bind(diffUtil.currentList[position], onClick)
    }

    class VariantViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewSizing {

        /**
         * The cast throws if the layout root is not a MaterialCardView.
         */
        private val cardView: MaterialCardView = view as MaterialCardView // the layout root is the card
        private val imageView = view.findViewById<ImageView>(ViewIds.variantImage)
        private val titleView = view.findViewById<TextView>(ViewIds.variantTitle)

        private val strokeWidth = 2.dp

        fun bind(variant: ProductDetailVariant, onClick: (ProductDetailVariant) -> Unit) {
            titleView.setTextWithVisibility(variant.name)
            cardView.setOnClickListener {
                onClick(variant)
            }
            // Set on every bind so a recycled card does not keep a previous variant's stroke; for
            // example, a selected variant gets 2dp and the others get 0.
            cardView.strokeWidth = if (variant.isSelected) strokeWidth.asPx else 0
            ImageRequestBuilder.with(imageView.context)
                .load(variant.imageUrl)
                .into(imageView)
        }
    }
}
