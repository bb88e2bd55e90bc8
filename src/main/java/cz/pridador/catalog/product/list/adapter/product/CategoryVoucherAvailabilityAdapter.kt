/*
 * Shows a voucher availability entry as one TextView row with its area text and forwards taps
 * through voucherAvailabilityClick. The holder starts empty, and each bind sets the resolved text
 * and a fresh listener. A tap emits the bound item without suspending.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The voucher availability's area text as one text row; a click on it hands the item (with its
 * forms) on.
 */
class CategoryVoucherAvailabilityAdapter :
    ItemDelegate<CategoryVoucherAvailabilityAdapter.VoucherAvailabilityHolder, CategoryVoucherAvailability> {

    /**
     * Only the click listener writes here, through tryEmit; the read-only flow below is what
     * callers collect.
     */
    private val voucherAvailabilityClicks: MutableSharedFlow<CategoryVoucherAvailability> = sharedLatest()

    val voucherAvailabilityClick: Flow<CategoryVoucherAvailability> get() = voucherAvailabilityClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): VoucherAvailabilityHolder =
        VoucherAvailabilityHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: VoucherAvailabilityHolder, data: CategoryVoucherAvailability) {
        // areaText may be null; the safe call then yields null and the row shows no text, which
        // also clears text left from an earlier bind.
        holder.text.text = data.areaText?.resolve(holder.text.context)
        // A fresh listener on every bind keeps a recycled row from reporting the item it showed
        // before.
        holder.text.setOnClickListener { voucherAvailabilityClicks.tryEmit(data) }
    }

    class VoucherAvailabilityHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
