/*
 * Each adapter item carries its ItemType ordinal as its view type, and a null suggestion marks a
 * loading placeholder.
 */
package cz.pridador.base.delivery.suggest.adapter

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest

sealed class DeliverySuggestAdapterItem(val viewType: Int) {

    enum class ItemType {
        DELIVERY_SUGGEST
    }

    data class DeliverySuggestItem(val deliverySuggest: DeliverySuggest?)
        : DeliverySuggestAdapterItem(ItemType.DELIVERY_SUGGEST.ordinal)

}
