/*
 * Contract for reading PeltaVio data as flows, with year and month defaulting to null.
 * PeltaVioApiRepository rejects a month passed without a year.
 */
package cz.pridador.catalog.detail.common.repository.peltavio

import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVio
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import kotlinx.coroutines.flow.Flow

interface PeltaVioRepository {

    fun getPeltaVio(
        productId: Int,
        limit: Int,
        year: Int? = null,
        month: Int? = null,
    ): Flow<PeltaVio>

    fun getMagazineRanges(productId: Int, limit: Int): Flow<List<Range>>
}
