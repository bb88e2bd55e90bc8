/*
 * Loads PeltaVio history from the Ktor service and exposes it as cold flows on the IO dispatcher.
 * Both methods build a relative URL with getUrl, call the service once per collection and emit a
 * single value. That value is either the whole history wrapped in PeltaVio or its range list
 * mapped to data-model Range objects. The service is reached through a Provider, and get() is
 * called each time a flow runs.
 */
package cz.pridador.catalog.detail.common.repository.peltavio

import cz.pridador.catalog.detail.common.api.peltavio.PeltaVioKtorService
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVio
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PeltaVioApiRepository(
    private val peltaVioService: Provider<PeltaVioKtorService>,
) : PeltaVioRepository {

    private fun getUrl(productId: Int, limit: Int, year: Int? = null, month: Int? = null): String =
        buildString {
            append("/services/restservice.svc/v1/getPeltaVio/$productId")
            // Throws IllegalStateException for a month without a year, because the month would
            // then sit in the year's path position.
            check(month == null || year != null) { "Cannot use month without year!" }
            year?.let { append("/$year") }
            month?.let { append("/$month") }
            // Example: productId 5 with no year or month gives
            // /services/restservice.svc/v1/getPeltaVio/5?issueLimit=10.
            append("?issueLimit=$limit")
        }

    override fun getPeltaVio(
        productId: Int,
        limit: Int,
        year: Int?,
        month: Int?,
    ): Flow<PeltaVio> = flow {
        val history = peltaVioService.get().getPeltaVio(
            url = getUrl(productId, limit, year, month)
        )
        emit(PeltaVio(history))
    }.flowOn(DispatchersProvider.io)

    override fun getMagazineRanges(productId: Int, limit: Int): Flow<List<Range>> = flow {
        val history = peltaVioService.get().getPeltaVio(
            url = getUrl(productId, limit)
        )
        // No year or month is passed here, so the path is always unfiltered and only the limit is
        // sent.
        emit(history.range.map(::Range))
    }.flowOn(DispatchersProvider.io)
}
