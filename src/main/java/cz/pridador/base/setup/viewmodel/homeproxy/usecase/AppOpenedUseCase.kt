/*
 * For each upstream item, calls appOpened on the injected AnalyticsEvents and then emits
 * onSuccess's value once.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.analytics4.AnalyticsEvents
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AppOpenedUseCase<T>(
    private val appRatingNavigationRouter: AnalyticsEvents,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return this
            .flatMapLatest { flow {
                appRatingNavigationRouter.appOpened()
                emit(onSuccess())
            } }
    }

}
