/*
 * Maps a category availability response to a name and icon URL; the secondary constructor copies
 * both fields unchanged.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.catalog.product.list.model.product.response.CategoryAvailability as CategoryAvailabilityResponse

data class CategoryAvailability(
    val name: String,
    val iconUrl: String
) {

    constructor(response: CategoryAvailabilityResponse) :
        this(
            name = response.name,
            iconUrl = response.iconUrl
        )
}
