/*
 * Adapts an accessory service to a list option: its id is accessoryId, shortName wins over name as
 * primary text, and price, if present, becomes secondary text.
 */
package cz.pridador.base.cart.content.repository.model.data

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.StringResource.Companion.toResource
import cz.pridador.base.widget.list.model.data.ItemOption

data class OrderItemDataService(
    val accessoryId: Int,
    val orderItemId: Int,
    val name: StringResource,
    val price: String?,
    val shortName: StringResource?,
    override val checked: Boolean = false
) : ItemOption<StringResource?> {

    override val id: Int
        get() = accessoryId

    /**
     * Body properties are left out of equals and hashCode, but copy reruns the constructor and so
     * recomputes them.
     */
    override val primaryText: StringResource = shortName ?: name

    override val secondaryText: StringResource? = price?.toResource()
}
