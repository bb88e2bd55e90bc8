/*
 * Adds a countdown stream of StringResource values to a product that also carries its in-cart
 * amount.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow

interface ProductWithCountdown : ProductWithAmount {
    val countdown: Flow<StringResource>
}
