/*
 * For each incoming request, this use case produces one state value of type T through the three
 * supplied callbacks. It reads the first authorization from UserDataSource, picks a price step
 * that keeps the slider within a limit set by its width, and packs the price bounds and the user's
 * email into WatchdogInitData for onSuccess. A newer request cancels work still running for an
 * older one. Any failure in the inner flow becomes the onError value.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel.usecase

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData
import cz.pridador.catalog.detail.watchdog.model.data.WatchdogInitData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.userdata.UserDataSource

class InitWatchdogDataUseCase<T>(
    private val userWebRepository: UserDataSource,
    private val onLoading: () -> T,
    private val onSuccess: (WatchdogInitData) -> T,
    private val onError: () -> T
) : UseCase<InitWatchdogDataUseCase.InitWatchdogData, T> {

    override fun Flow<InitWatchdogData>.process(): Flow<T> {
        return this
            .transformLatest {
                emitAll(
                    flow {
                        // Only the first authorization is taken, so later login changes do not
                        // rerun this request. A signed-out user yields null and thus no email.
                        val authUserWeb: AuthUserWeb? = userWebRepository.userData().transformLatest { authorization ->
                            emitAll(
                                flow<AuthUserWeb?> {
                                    when (authorization) {
                                        is Authorization.Authorized -> emit(authorization.data)
                                        is Authorization.Unauthorized -> emit(null)
                                    }
                                }
                            )
                        }.first()

                        val currentProductPrice =
                            it.watchdogParams.watchdogProduct.price
                        // A null step hides the selector. Email-only watchdogs and products with a
                        // missing or non-positive price get one.
                        val priceSelectorDeltaPrice =
                            when {
                                (it.watchdogParams.type == WatchdogParams.Type.WATCH_DOG_TYPE_EMAIL_ONLY ||
                                    currentProductPrice == null ||
                                    currentProductPrice <= 0f) -> {
                                    null
                                }
                                else -> {
                                    val selectorSizeInDp = it.priceSelectorSizeDp.toFloat()
                                    // The selector allows one step per 8 dp, so a 320 dp selector
                                    // gives 40 steps.
                                    val maxStepsInSelector = selectorSizeInDp / 8f

                                    // Step grows as 1, 2, 5, 10, 20, 50... until the price fits into the selector
                                    var deltaPriceStep = 1f
                                    var n = 1
                                    // With 40 steps allowed and a price of 999, the step goes 1,
                                    // 2, 5, 10, 20 and then 50. At 50, 999/50 = 19.98 no longer
                                    // exceeds 40, so 50 is kept and the slider gets 19 whole
                                    // steps.
                                    while (currentProductPrice / deltaPriceStep > maxStepsInSelector) {
                                        deltaPriceStep *= when (n) {
                                            0, 1 -> 2f
                                            else -> 2.5f
                                        }
                                        n += 1
                                        // n cycles through 1, 2, 0, so the multipliers repeat as
                                        // 2, 2.5, 2.
                                        if (n > 2) n = 0
                                    }

                                    deltaPriceStep
                                }
                            }

                        val emailField = authUserWeb?.email
                        // The slider works in whole steps of the delta price, from 0 to the price.
                        val priceRatings = PriceSelectorData(
                            minValue = 0f,
                            maxValue = currentProductPrice ?: 0f,
                            interval = priceSelectorDeltaPrice ?: 0f,
                            step = 1f,
                            steps = if (priceSelectorDeltaPrice == null) 0f else ((currentProductPrice ?: 0f) / priceSelectorDeltaPrice).toInt().toFloat(),
                            isVisible = priceSelectorDeltaPrice != null
                        )
                        val watchDogInitData = WatchdogInitData(priceRatings, emailField)
                        emit(onSuccess(watchDogInitData))
                    }.emitItemIfNotEmittedInTime(onLoading())
                        .catchAndPrint { emit(onError()) }
                )
            }
    }

    /**
     * This is the input to process: the watchdog parameters and the selector's width in dp, which
     * limits how many price steps are allowed.
     */
    data class InitWatchdogData(
        val watchdogParams: WatchdogParams,
        val priceSelectorSizeDp: Int
    )
}
