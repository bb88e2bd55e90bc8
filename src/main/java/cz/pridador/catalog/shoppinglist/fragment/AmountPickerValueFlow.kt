/*
 * Exposes activity results as a flow of amounts. Each collection wraps the downstream collector in
 * AmountPickerValueCollector, so results without an amount are skipped.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AmountPickerValueFlow(
  private val flow: Flow<FragmentEventDelegate.Event.OnActivityResult>
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(AmountPickerValueCollector(collector))
  }

}
