/*
 * Tells the section list's differ how to pair and compare ProductDetailSection entries.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.DiffUtil

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection

class SectionDiffCallback : DiffUtil.ItemCallback<ProductDetailSection>() {

    override fun areContentsTheSame(
        oldItem: ProductDetailSection,
        newItem: ProductDetailSection,
    ): Boolean = oldItem == newItem

    /**
     * Entries pair whenever their runtime classes are equal, so sections of one class match
     * regardless of title. Differing contents then yield a change carrying the Unit payload.
     */
    override fun areItemsTheSame(
        oldItem: ProductDetailSection,
        newItem: ProductDetailSection,
    ): Boolean = oldItem::class == newItem::class

    override fun getChangePayload(
        oldItem: ProductDetailSection,
        newItem: ProductDetailSection,
    ): Any = Unit
}
