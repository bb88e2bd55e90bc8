/*
 * Turns each activity result into an OnAmountSelected action by decoding the dynamic-form result
 * bundle and picking out the amount entry. AmountPickerFlow sends every upstream result through
 * this collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnAmountSelected
import serialization.config.decodeFromBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlinx.coroutines.flow.FlowCollector

class AmountPickerCollector<T>(
    private val collector: FlowCollector<OnAmountSelected>
) : FlowCollector<Event.OnActivityResult> {
    // Always emits; the amount is null when the result holds no integer "AmountPickerValue".
    override suspend fun emit(value: Event.OnActivityResult) {
        // If the intent, the "resultData" extra or a matching entry is missing, the chain becomes
        // null. If several entries are named "AmountPickerValue", the first IntegerValue among
        // them wins and entries of other value types are skipped.
        val amountValue = value.data
            ?.getBundleExtra("resultData")
            ?.let { BundleCodec(BundleSerializers).decodeFromBundle(it, DynamicFormResultData::class, 0) }
            ?.data
            ?.filter { it.name.contentEquals("AmountPickerValue") }
            ?.firstOrNull { it is Value.IntegerValue } as? Value.IntegerValue
        collector.emit(OnAmountSelected(amountValue?.value))
    }
}
