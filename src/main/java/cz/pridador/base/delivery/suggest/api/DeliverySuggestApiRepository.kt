/*
 * Turns the zip codes returned for a search text and optional delivery id into a list of
 * DeliverySuggest objects, emitted once per collection on the IO dispatcher.
 */
package cz.pridador.base.delivery.suggest.api

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Provider

class DeliverySuggestApiRepository(private val deliverySuggestApiService: Provider<DeliverySuggestKtorService>) : DeliverySuggestRepository {
    override fun getDeliveryItems(text: String, deliveryId: Int?) = flow {
        // The service is taken from the Provider each time the flow is collected.
        emit(deliverySuggestApiService.get().getDeliverySuggestItems(text, deliveryId).zipCodes.map { DeliverySuggest(it) })
    }.flowOn(Dispatchers.IO)
}
