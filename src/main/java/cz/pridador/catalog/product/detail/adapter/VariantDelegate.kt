/*
 * A plain RecyclerView adapter for the values of one variant parameter group, each shown as a
 * card. submitItems stores the group and passes its values to an AsyncListDiffer, which computes
 * changes off the main thread and dispatches the updates. Item count and binding both read the
 * differ's current list. A click on a card sends the group and that value to onClick, and a
 * selected value is drawn with a stroke.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import res.LayoutIds
import res.StyleIds
import res.ViewIds

class VariantDelegate(
    private val onClick: (ProductDetailVariantParamGroup, ProductDetailVariantParam) -> Unit
) : RecyclerView.Adapter<VariantDelegate.VariantViewHolder>() {

    /**
     * Created on first use and tied to this adapter, so diff results arrive as this adapter's
     * notify calls.
     */
    private val diffUtil by lazy {
        AsyncListDiffer(this, VariantDiffCallback())
    }

    /**
     * Until the first submitItems, the differ's list is empty and getItemCount returns 0. That
     * keeps onBindViewHolder from reading this property before it is set.
     */
    private lateinit var group: ProductDetailVariantParamGroup

    override fun getItemCount(): Int = diffUtil.currentList.size

    fun submitItems(group: ProductDetailVariantParamGroup) {
        // Assigned at once, while the new list may still be diffing. Binds that happen before the
        // diff ends pair the new group with items from the old list.
        this.group = group
        diffUtil.submitList(group.values)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        return VariantViewHolder(
            LayoutInflater.from(ContextThemeWrapper(parent.context, StyleIds.variant_param_theme)).inflate(
                LayoutIds.variant_param, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        // Uses the differ's current list, so the position always matches the changes the differ
        // has already notified.
        holder.bind(group, diffUtil.currentList[position], onClick)
    }


    private class VariantDiffCallback : DiffUtil.ItemCallback<ProductDetailVariantParam>() {

        override fun areItemsTheSame(
            oldItem: ProductDetailVariantParam, newItem: ProductDetailVariantParam
        ): Boolean {
            // Items with the same id are treated as the same card, and only their content is
            // compared.
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(
            oldItem: ProductDetailVariantParam, newItem: ProductDetailVariantParam
        ) {

        }

        override fun areContentsTheSame(
            oldItem: ProductDetailVariantParam, newItem: ProductDetailVariantParam
        ): Boolean {
            // Uses the model's equals. When it returns false, the existing card is rebound with
            // the new value.
            return oldItem == newItem
        }
    }


    class VariantViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), ViewSizing {
        /**
         * The cast requires the root of the variant_param layout to be a MaterialCardView. Any
         * other root fails when the holder is created.
         */
        private val card = view as MaterialCardView
        private val label = view.findViewById<TextView>(ViewIds.variant_description_tv)
        /**
         * Stroke width for a selected card, 2 dp, converted to pixels through asPx at bind time.
         */
        private val density = with(Dimension) { 2.dp }

        fun bind(
            group: ProductDetailVariantParamGroup,
            variant: ProductDetailVariantParam,
            onClick: (ProductDetailVariantParamGroup, ProductDetailVariantParam) -> Unit
        ) {

            card.setOnClickListener {
                onClick.invoke(group, variant)
            }
            // Set on every bind, so a recycled card that was selected goes back to a zero stroke
            // when it shows an unselected value.
            card.setStrokeWidth(
                if (variant.isSelected) density.asPx else 0
            )
            label.text = variant.description
        }
    }
}
