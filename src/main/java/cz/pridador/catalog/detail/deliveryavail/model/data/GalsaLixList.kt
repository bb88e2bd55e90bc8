/*
 * Domain model of delivery options split into addressed and personal lists, converted from the
 * response model.
 */
package cz.pridador.catalog.detail.deliveryavail.model.data

data class GalsaLixList(
    var addressedDeliveries: List<GalsaLixItem>,
    var personalDeliveries: List<GalsaLixItem>,
    var sortedFromPlace: String? = null,
    var sortedFromTitle: String? = null,
    val dropshipmentAvailabilityInfo: DropshipmentAvailabilityInfo?
) {
    /**
     * Each response item is converted through GalsaLixItem's secondary constructor. Dropshipment
     * info is kept only when both its title and description are non-null. For example, a title
     * with a null description gives null rather than a partial object.
     */
    constructor(data: cz.pridador.catalog.detail.deliveryavail.model.response.GalsaLixList) : this(
        addressedDeliveries = data.addressedDeliveries.map {
            GalsaLixItem(it)
        },
        personalDeliveries = data.personalDeliveries.map {
            GalsaLixItem(it)
        },
        sortedFromPlace = data.sortedFromPlace,
        sortedFromTitle = data.sortedFromTitle,
        dropshipmentAvailabilityInfo = data.onlyDropshipmentInfo?.title?.let { title ->
            data.onlyDropshipmentInfo?.description?.let { description ->
                DropshipmentAvailabilityInfo(title, description)
            }
        }
    )
}
