/*
 * Serializable subscription; as a plain class, instances compare by reference, and id stays
 * mutable.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
class Subscription(var id: Int, val name: String, val price: String)
