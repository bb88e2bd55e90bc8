/*
 * Holds a named group of order item services, built from a response or directly, with index access
 * and lookup of the service marked checked.
 */
package cz.pridador.base.cart.content.repository.model.data

import cz.pridador.base.cart.content.repository.model.response.OrderItemServiceGroupResponse
import kotlinx.serialization.Serializable

@Serializable
data class OrderItemServiceGroup(val articleUrl: String?, val defaultDesc: String?, val name: String, val services: List<OrderItemService>) {
    constructor(response: OrderItemServiceGroupResponse) : this(
        articleUrl = response.articleUrl,
        defaultDesc = response.defaultDesc,
        // Without a group name, a group with a single service takes that service's group name or name
        name = response.name ?: response.services.singleOrNull().let { it?.GroupName ?: it?.Name ?: "" },
        services = response.services.map { OrderItemService(it) }
    )

    operator fun get(index: Int) = services[index]
    fun getCheckedItem() = services.getOrNull(getCheckedPosition())

    val isChecked get() = services.any { it.checked }
    /**
     * With no checked service, indexOfFirst gives -1, which is coerced to 0, so getCheckedItem
     * returns the first service, or null when services is empty; isChecked tells these cases
     * apart.
     */
    fun getCheckedPosition() = services.indexOfFirst { it.checked }.coerceAtLeast(0)
}
