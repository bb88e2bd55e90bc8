/*
 * Shows each ProductDetailLink as one text row with the link's name as a clickable anchor to its
 * url. The adapter inflates the footer-link layout and passes its single click callback to every
 * holder it binds, so all rows share it. The holder builds the anchor through HtmlLinks.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.HtmlLinks
import app.ui.HtmlLinks.LinkClickData

import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailLink

import res.LayoutIds

/**
 * Delegate adapter for a {@link ProductDetailLink product detail links}
 */
class ProductDetailLinkAdapter(
    private val urlClick: (LinkClickData) -> Unit
) : ItemDelegate<ProductDetailLinkAdapter.LinkViewHolder, ProductDetailLink> {

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; parent only supplies
     * layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LinkViewHolder =
        LinkViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.productDetailFooterLink, parent, false))

    override fun onBindViewHolder(holder: LinkViewHolder, data: ProductDetailLink) =
        holder.bind(data, urlClick)

    /**
     * {@link ViewHolder View holder} of {@link ProductDetailLinkAdapter}.
     */
    class LinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Bind data to the view holder
         */
        fun bind(link: ProductDetailLink, urlClick: (LinkClickData) -> Unit) {
            // itemView is cast to TextView, so the inflated layout's root must be a TextView or
            // binding throws ClassCastException.
            with(HtmlLinks) {
                createLinks(urlClick, itemView as TextView, createHrefLink(link.url, link.name))
            }
        }

    }

}
