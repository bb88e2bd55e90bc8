/*
 * Tells an AsyncListDiffer how to match and compare variants.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant

class VariantDiffCallback : DiffUtil.ItemCallback<ProductDetailVariant>() {
    override fun areItemsTheSame(oldItem: ProductDetailVariant, newItem: ProductDetailVariant): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ProductDetailVariant, newItem: ProductDetailVariant): Boolean {
        return oldItem == newItem
    }

    /**
     * A non-null payload lets the default item animator rebind the existing holder in place
     * instead of cross-fading a new one.
     */
    override fun getChangePayload(oldItem: ProductDetailVariant, newItem: ProductDetailVariant) = Unit
}
