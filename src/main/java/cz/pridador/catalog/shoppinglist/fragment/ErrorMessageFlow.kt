/*
 * Turns view states into error messages by collecting the source through ErrorMessageMapper, so
 * only states whose message yields an event produce a StringResource downstream.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageFlow(private val src: Flow<ShoppingListViewState>) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        src.collect(ErrorMessageMapper(collector))
    }
}
