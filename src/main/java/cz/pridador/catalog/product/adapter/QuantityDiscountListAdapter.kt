/*
 * Fills quantity_pricing_item rows with discount tiers. BaseOnlyBindAdapter receives the target
 * RecyclerView, the layout and a shared view pool. This class only writes each tier's amount and
 * price into its row and forwards row clicks to discountClick.
 */
package cz.pridador.catalog.product.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscount
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.onlybind.BaseOnlyBindAdapter
import cz.pridador.catalog.product.R

internal class QuantityDiscountListAdapter(
    recyclerView: RecyclerView,
    sharedPool: RecyclerView.RecycledViewPool,
    private val discountClick: (ProductQuantityDiscount) -> Unit) :
    BaseOnlyBindAdapter<ProductQuantityDiscount>(recyclerView, R.layout.quantity_pricing_item, sharedPool) {

    override fun bindItemView(itemView: View, item: ProductQuantityDiscount) {
        // Bold is derived from the color id alone, so a tier is emphasised only when its
        // textColorResId equals quantity_discount_highlight.
        initTextView(itemView.findViewById(R.id.amount_tv), item.amountText, item.textColorResId,
            item.textColorResId == R.color.quantity_discount_highlight)
        initTextView(itemView.findViewById(R.id.price_tv), item.priceText, item.textColorResId,
            item.textColorResId == R.color.quantity_discount_highlight)
        // The listener is replaced on each bind, so a recycled row reports the tier it currently
        // shows.
        itemView.setOnClickListener {
            discountClick(item)
        }
    }

    private fun initTextView(textView: TextView, text: StringResource, colorResId: Int, bold: Boolean): TextView {
        textView.text = text.resolve(textView.context)
        textView.setTextColor(ContextCompat.getColor(textView.context, colorResId))
        // Both branches set the style, because a recycled TextView may still be bold from a
        // previous tier; a null typeface means the default family in the given style.
        if (bold) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
        return textView
    }
}
