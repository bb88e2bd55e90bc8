package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.analytics4.AnalyticsEvents
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Counts each app start for the rating prompt, then lets the start-up continue.
 */
class AppRatingUseCase<T>(
    private val appRatingNavigationRouter: AnalyticsEvents,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> = map {
        appRatingNavigationRouter.appOpened()
        onSuccess()
    }
}
