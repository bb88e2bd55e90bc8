/*
 * Pulls an integer amount out of an activity result. It reads the "resultData" bundle extra,
 * decodes it as DynamicFormResultData, and forwards the first IntegerValue whose name is
 * "AmountPickerValue" to the wrapped collector.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.utils.form.model.data.Value
import serialization.config.decodeFromBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlinx.coroutines.flow.FlowCollector

internal class AmountPickerValueCollector(
  private val collector: FlowCollector<Int>
) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {

  override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
    // Reads the first integer "AmountPickerValue" from the dynamic form result
    val amount = value.data
      ?.getBundleExtra("resultData")
      ?.let { decodeFromBundle(BundleCodec(BundleSerializers), it, DynamicFormResultData::class, 0) }
      ?.data
      ?.filter { it.name.contentEquals("AmountPickerValue") }
      ?.filterIsInstance<Value.IntegerValue>()
      ?.firstOrNull()
      ?.value
    // Any null along the way yields null, so that result is dropped instead of emitted. This
    // covers a missing intent, a missing extra, or no integer entry with that name.
    if (amount != null) {
      collector.emit(
        amount
      )
    }
  }

}
