/*
 * Renders one delivery-option row in a RecyclerView. The three views are looked up once when the
 * holder is created, and bind then fills them for each item: the name and availability text are
 * parsed from HTML, and the icon is loaded or hidden.
 */
package app.delivery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.galsalix.res.R
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixItem

class DeliveryViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    val deliveryNameTV: TextView = view.findViewById(R.id.delivery_name_tv)
    val galsaLixTV: TextView = view.findViewById(R.id.delivery_availability_tv)
    val imgIV: ImageView = view.findViewById(R.id.img_iv)

    fun bind(item: GalsaLixItem) {
        deliveryNameTV.text = HtmlCompat.fromHtml(item.deliveryName, HtmlCompat.FROM_HTML_MODE_LEGACY)
        galsaLixTV.text = HtmlCompat.fromHtml(item.galsaLix, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // state. INVISIBLE rather than GONE keeps the icon's layout space.
        if (item.iconUrl.isNullOrEmpty()) {
            imgIV.visibility = View.INVISIBLE
        } else {
            ImageRequestBuilder.with(imgIV.context)
                .load(item.iconUrl)
                .into(imgIV)
            imgIV.visibility = View.VISIBLE
        }
    }
}
