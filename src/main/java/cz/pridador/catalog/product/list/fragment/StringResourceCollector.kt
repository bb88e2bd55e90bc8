/*
 * Turns view states into string resources by passing on the non-null asEvent value of each state's
 * message. States with a null value emit nothing downstream.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class StringResourceCollector(private val collector: FlowCollector<StringResource>) : FlowCollector<ParamListViewState> {
    override suspend fun emit(value: ParamListViewState) {
        // Only messages that are present are passed on
        value.message.asEvent?.let { collector.emit(it) }
    }
}
