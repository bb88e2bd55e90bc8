/*
 * Supplies delivery suggestions for a search text and optional delivery id as a flow of lists.
 */
package cz.pridador.base.delivery.suggest.api

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import kotlinx.coroutines.flow.Flow

interface DeliverySuggestRepository {
    fun getDeliveryItems(text:String, deliveryId:Int?) :Flow<List<DeliverySuggest>>
}
