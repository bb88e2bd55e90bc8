/*
 * Contract for loading a product's delivery availabilities as a Flow, where the coordinates and
 * zipId default to null so callers may omit them.
 */
package cz.pridador.catalog.detail.deliveryavail.repository

import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixList

import kotlinx.coroutines.flow.Flow

interface GalsaLixRepository {

    fun getDeliveryAvailabilities(
        productId: Int,
        isSortedByFastest: Boolean?,
        longitude: Double? = null,
        latitude: Double? = null,
        zipId: Int? = null
    ): Flow<GalsaLixList>
}
