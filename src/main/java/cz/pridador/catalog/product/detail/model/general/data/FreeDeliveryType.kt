/*
 * Lists the free-delivery variants, with NO_FREE_DELIVERY as the negative case.
 */
package cz.pridador.catalog.product.detail.model.general.data

enum class FreeDeliveryType {
    NO_FREE_DELIVERY,
    FREE,
    FREE_WITH_ALZA_BOX,
    FREE_WITH_CARD;
}
