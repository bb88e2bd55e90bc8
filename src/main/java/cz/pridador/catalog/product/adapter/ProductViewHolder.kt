/*
 * Binds a ProductEntity to a row of views: image, title, prices, and availability with its color.
 * bind stores the entity and the click callback, which the listener set once in init reads later.
 * It also toggles clickability and content visibility, and refreshes the views only when the
 * entity's product differs from the last one bound. Every view except the image and the title may
 * be absent from the layout and is then skipped.
 */
package cz.pridador.catalog.product.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.setTextWithVisibility
import ui.values.R

class ProductViewHolder<T : ProductEntity>(
    view: View,
    private val imgIV: ImageView,
    val titleTV: TextView,
    private val priceTV: TextView?,
    private val cpriceTV: TextView?,
    private val contentVG: ViewGroup?,
    private val productVG: ViewGroup?,
    private val availabilityTV: TextView?,
    private val availPostfixTV: TextView?,
) : RecyclerView.ViewHolder(view) {

    /**
     * Both are read by the click listener set in init; a click with no entity bound does nothing.
     */
    private var currentProduct: T? = null
    private var productClick: ((T) -> Unit)? = null

    constructor(view: View) : this(
        view = view,
        imgIV = view.findViewById<ImageView>(R.id.img_iv),

        titleTV = view.findViewById(R.id.title_tv),
        priceTV = view.findViewById(R.id.price_tv),
        cpriceTV = view.findViewById(R.id.cprice_tv),
        contentVG = view.findViewById(R.id.content_vg),
        productVG = view.findViewById(R.id.product_vg),
        availabilityTV = view.findViewById(R.id.availability_tv),
        availPostfixTV = view.findViewById(R.id.avail_postfix_tv)
    )

    init {
        productVG?.setOnClickListener {
            currentProduct?.let { productClick?.invoke(it) }
        }
    }

    fun bind(productEntity: T?, productClick: ((T) -> Unit)?) {
        this.productClick = productClick

        // Kept for the comparison below. A null entity runs no refresh, so the old texts stay
        // behind the hidden content.
        val oldProduct = currentProduct
        currentProduct = productEntity

        productVG?.isClickable = productEntity != null
        // INVISIBLE rather than GONE keeps the row's space when the entity is null.
        contentVG?.visibility = if (productEntity != null) View.VISIBLE else View.INVISIBLE

        // Views are refreshed only when the product differs from the previously bound one
        productEntity?.product?.takeIf { it != oldProduct?.product }?.let { product ->
            ImageRequestBuilder.with(imgIV.context).load(product.imgUrl).into(imgIV)
            // The name is HTML markup, rendered as styled text.
            titleTV.text = product.name.parseAsHtml()
            priceTV?.setTextWithVisibility(product.price)
            cpriceTV?.setTextWithVisibility(product.cPrice)

            availabilityTV?.setTextWithVisibility(product.availability)
            // availabilityColor is hex without the hash, such as FF0000 or 80FF0000. Null or empty
            // falls back to availability_default, and a malformed value makes parseColor throw
            // IllegalArgumentException.
            availabilityTV?.setTextColor(product.availabilityColor?.takeIf { it.isNotEmpty() }?.let {
                Color.parseColor("#$it")
            } ?: ContextCompat.getColor(
                availabilityTV.context,
                R.color.availability_default
            ))

            availPostfixTV?.setTextWithVisibility(product.availabilityPostfix)
            // Runs after the availability color is set, so the postfix copies the same colors.
            availPostfixTV?.setTextColor(availabilityTV?.textColors)
        }
    }

}
