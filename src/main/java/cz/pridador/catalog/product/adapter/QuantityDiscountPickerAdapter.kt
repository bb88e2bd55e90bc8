/*
 * Renders a ProductQuantityDiscounts panel: a nested list of discount tiers plus a quantity picker
 * with increment, decrement, amount and savings views. View clicks are turned into tryEmit calls
 * on four sharedLatest flows, which callers read as plain Flows. The discount callback is wired
 * once, when a holder is created; the other three are passed on every bind. All holders made by
 * one delegate share a single RecycledViewPool for their nested tier rows.
 */
package cz.pridador.catalog.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscount
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.onlybind.OnlyBindAdapter
import cz.pridador.base.widget.list.onlybind.OnlyBindHost
import cz.pridador.base.widget.misc.BubbleTailDrawable
import cz.pridador.base.widget.text.view.DottedTextView
import cz.pridador.catalog.product.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class QuantityDiscountPickerAdapter : ItemDelegate<QuantityDiscountPickerAdapter.QuantityDiscountPickerViewHolder,
        ProductQuantityDiscounts> {

    /**
     * Receives tier clicks from the nested rows through the lambda given to each holder at
     * creation.
     */
    private val discountFlow = sharedLatest<ProductQuantityDiscount>()

    /**
     * These Unit flows carry only the fact that a click happened.
     */
    private val incFlow = sharedLatest<Unit>()
    private val decFlow = sharedLatest<Unit>()
    private val amountFlow = sharedLatest<Unit>()

    /**
     * One pool per delegate, handed to every holder's nested list, so tier row views can be reused
     * across panels.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()

    /**
     * asSharedFlow exposes a read-only view, so collectors cannot emit; each access wraps the same
     * underlying flow.
     */
    val discountClick: Flow<ProductQuantityDiscount> get() = discountFlow.asSharedFlow()
    val incClick: Flow<Unit> get() = incFlow.asSharedFlow()
    val decClick: Flow<Unit> get() = decFlow.asSharedFlow()
    val amountClick: Flow<Unit> get() = amountFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): QuantityDiscountPickerViewHolder {
        // The discount lambda is fixed here because the nested adapter is built in the holder's
        // initializer.
        return QuantityDiscountPickerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quantity_discount_panel, parent, false), { discountFlow.tryEmit(it) }, sharedPool)
    }

    override fun onBindViewHolder(holder: QuantityDiscountPickerViewHolder, data: ProductQuantityDiscounts) {
        // New lambdas are created per bind and replace the previous click listeners.
        holder.bind(data, {
            incFlow.tryEmit(Unit)
        }, {
            decFlow.tryEmit(Unit)
        }, {
            amountFlow.tryEmit(Unit)
        })
    }

    class QuantityDiscountPickerViewHolder(view: View,
                                           discountClick: (ProductQuantityDiscount) -> Unit,
                                           sharedPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(view), OnlyBindHost<ProductQuantityDiscount> {

        /**
         * The nested adapter is built around the inner tier list and is given the shared pool and
         * the discount callback.
         */
        private val quantityAdapter = QuantityDiscountListAdapter(view.findViewById(R.id.quantity_discount_items_rv), sharedPool, discountClick)

        private val pickerText: DottedTextView = view.findViewById(R.id.picker_tv)
        private val incView: FrameLayout = view.findViewById(R.id.inc_vg)
        private val decView: FrameLayout = view.findViewById(R.id.dec_vg)
        private val saveLayout: LinearLayout = view.findViewById(R.id.save_ll)
        private val saveText: TextView = saveLayout.findViewById(R.id.save_tv)
        private val pickerView: View = view.findViewById(R.id.quantity_discount_picker)

        init {
            // Each holder creates its own bubble tail drawable and fills it with the
            // quantity_discount_tail color.
            val tailDrawable = BubbleTailDrawable(itemView.context)
            tailDrawable.setFillColor(ContextCompat.getColor(itemView.context, R.color.quantity_discount_tail))
            (view.findViewById(R.id.quantityPricingTail) as ImageView).setImageDrawable(tailDrawable)
            // The next line also removes the nested list's item animator, so tier updates appear
            // without change animations.
            pickerText.isDotted = true
            (view.findViewById(R.id.quantity_discount_items_rv) as RecyclerView).itemAnimator = null
        }

        fun bind(data: ProductQuantityDiscounts, incClick: () -> Unit, decClick: () -> Unit, amountClick: () -> Unit) {
            bindItems(data.discounts)
            // When pickerVisible is false, the whole picker is hidden and takes no space.
            pickerView.visibility = if (data.pickerVisible) View.VISIBLE else View.GONE

            pickerText.text = data.amountText.resolve(itemView.context)
            pickerText.setOnClickListener {
                amountClick()
            }

            // With pickerVisible true and saveVisible false, the savings row becomes INVISIBLE and
            // keeps its space, so the panel does not change height when the saving appears. If the
            // picker is hidden, the row is GONE as well.
            saveLayout.visibility = when {
                !data.pickerVisible -> View.GONE
                !data.saveVisible -> View.INVISIBLE
                else -> View.VISIBLE
            }
            saveText.text = data.saveText.toCharSequence(itemView.context)

            incView.setOnClickListener {
                incClick()
            }

            // While disabled, touches on the decrement view do not trigger the listener set below.
            decView.isEnabled = data.decEnable
            decView.setOnClickListener {
                decClick()
            }
        }

        private fun initTextView(textView: TextView, text: StringResource, colorResId: Int): TextView {
            textView.text = text.resolve(textView.context)
            textView.setTextColor(ContextCompat.getColor(textView.context, colorResId))
            return textView
        }

        /**
         * OnlyBindHost calls are delegated to the nested tier adapter.
         */
        override fun bindItems(items: List<ProductQuantityDiscount>) {
            quantityAdapter.bindItems(items)
        }
        override fun getOnlyBindAdapter(): OnlyBindAdapter<ProductQuantityDiscount> {
            return quantityAdapter.getOnlyBindAdapter()
        }
    }
}
