/*
 * Maps each ProductDetail to an optional CountdownInfo built from its start and end times. It
 * emits null when there is nothing to count down to.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.time.CountdownInfoFactory
import cz.pridador.base.time.isFutureTime
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.AppStringIds

internal class GetProductDetailCountdownUseCase : UseCase<ProductDetail, CountdownInfo?> {

    /**
     * Transforms the [ProductDetail] into [CountdownInfo].
     */
    override fun Flow<ProductDetail>.process(): Flow<CountdownInfo?> {
        // The result is null once the start has passed and either the end has passed or the
        // product cannot be bought. For example, with the start passed, the end in the future and
        // canBuy true, a countdown to the end is built.
        return map { detail ->
            val countdownInfo = if (detail.startTime.isFutureTime().not() && (detail.endTime.isFutureTime().not() || detail.canBuy.not())) {
                null
            } else {
                // A new factory is created for every emission.
                val countdownInfoFactory = CountdownInfoFactory()
                countdownInfoFactory.getCountdownInfo(
                    detail.startTime,
                    detail.endTime,
                    AppStringIds.countdownStart,
                    AppStringIds.countdownEnd
                )
            }
            countdownInfo
        }
    }
}
