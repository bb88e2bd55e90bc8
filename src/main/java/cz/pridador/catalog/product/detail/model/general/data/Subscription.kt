/*
 * Holds a subscription id, its name text, and a price string that may be null.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.resource.StringResource

data class Subscription(
    val id: Int,
    val name: StringResource,
    val price: String?,
)
