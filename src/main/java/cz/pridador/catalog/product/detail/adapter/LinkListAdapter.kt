/*
 * Lists product links under a single heading row, and picks the view for each item by its
 * ItemType.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailLink
import productdetail.R
import app.ui.HtmlLinks

class LinkListAdapter(
    urlClick: (HtmlLinks.LinkClickData) -> Unit,
) : DelegateListAdapter<AdditionalBuyListItem<*>>() {

    /**
     * Keys are ItemType ordinals, so view type numbers follow the enum's declaration order; the
     * label row is a fixed layout with no bound data.
     */
    private val delegates = mapOf<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any>>(
        AdditionalBuyListItem.ItemType.LINK.ordinal to ProductDetailLinkAdapter(urlClick),
        AdditionalBuyListItem.ItemType.LABEL.ordinal to InflatingAdapter(R.layout.listitem_additional_buy_label),
    )

    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = delegates

    /**
     * The label is added only when there are links. Two links give [LabelItem, LinkItem,
     * LinkItem], while an empty list submits an empty list.
     */
    fun submitLinks(links: List<ProductDetailLink>) {
        submitItems(listOfNotNull(
            AdditionalBuyListItem.LabelItem.takeIf { links.isNotEmpty() },
            *links.map { AdditionalBuyListItem.LinkItem(it) }.toTypedArray()
        ))
    }
}
