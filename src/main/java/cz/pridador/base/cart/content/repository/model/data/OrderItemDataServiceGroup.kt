/*
 * Groups service options and derives the selected one from each service's checked flag.
 */
package cz.pridador.base.cart.content.repository.model.data

data class OrderItemDataServiceGroup(
    val articleUrl: String?,
    val defaultDesc: String?,
    val name: String,
    val services: List<OrderItemDataService>
){
    operator fun get(position: Int): OrderItemDataService {
        return services[position]
    }

    val checkedItem: OrderItemDataService?
        get() = services.getOrNull(checkedPosition)

    /**
     * If nothing is checked, -1 is clamped to 0, so checkedItem falls back to the first service;
     * isChecked tells these cases apart.
     */
    val checkedPosition: Int
        get() = services.indexOfFirst { it.checked }.coerceAtLeast(0)

    val isChecked: Boolean
        get() = services.any { it.checked }
}
