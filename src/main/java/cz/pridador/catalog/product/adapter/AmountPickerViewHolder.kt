/*
 * Shows a product's cart amount in a quantity picker row and forwards decrement, increment and
 * amount-tap clicks to callbacks. The click listeners are attached once in init and read the
 * product and callbacks stored by the latest bind, so a recycled holder reports the item it
 * currently shows. Until bind supplies a non-null product, taps have no effect.
 */
package cz.pridador.catalog.product.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import catalog.R
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.widget.text.view.DottedTextView

class AmountPickerViewHolder<T : ProductWithAmount> (
    view: View,
    private val buyIncDecVG: ViewGroup,
    private val countTV: DottedTextView,
    val decView: ViewGroup,
    incView: ViewGroup
) : RecyclerView.ViewHolder(view) {

    /**
     * Built once per holder from the unit resource; bind fills the %d slot, so an amount of 3
     * becomes "3 " followed by the unit.
     */
    private val amountFormat = "%d ${view.context.getString(R.string.amount_unit)}"

    constructor(view: View) : this(
        view,
        view.findViewById(R.id.picker_ll),
        view.findViewById(R.id.picker_tv),
        view.findViewById(R.id.dec_vg),
        view.findViewById(R.id.inc_vg)
    )

    private var product: T? = null
    private var decreaseAmount: ((T) -> Unit)? = null
    private var increaseAmount: ((T) -> Unit)? = null
    private var changeAmount: ((T) -> Unit)? = null

    init {
        decView.setOnClickListener {
            product?.let { decreaseAmount?.invoke(it) }
        }
        incView.setOnClickListener {
            product?.let { increaseAmount?.invoke(it) }
        }
        countTV.setOnClickListener {
            product?.let { changeAmount?.invoke(it) }
        }
    }

    fun bind(
        product: T?,
        decreaseAmount: ((T) -> Unit)? = null,
        increaseAmount: ((T) -> Unit)? = null,
        changeAmount: ((T) -> Unit)? = null
    ) {
        this.decreaseAmount = decreaseAmount
        this.increaseAmount = increaseAmount
        this.changeAmount = changeAmount
        this.product = product

        // A missing product or cart amount counts as zero, which hides the picker below.
        val amountInCart = product?.amountInCart?.amount ?: 0
        countTV.text = String.format(amountFormat, amountInCart)
        countTV.isDotted = true

        // A positive amount, such as 2, shows the picker; zero or a negative amount hides it.
        buyIncDecVG.visibility = if (amountInCart <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
