package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.analytics2.AnalyticsTracker
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Use case responsible for the open app URL.
 * Updates [OpenAppUrlState] when the deep link handled.
 *
 * @param analyticsNavigationRouter instance of [AnalyticsTracker]
 * @param onSaveData lambda to transform [OpenAppUrlState] to the state of the presentation layer
 * @param onSuccess lambda to retrieve the success state of the presentation layer
 */
class OpenAppUrlUseCase<T>(
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val onSaveData: (OpenAppUrlState) -> T,
    private val onSuccess: () -> T,
) : UseCase<Pair<HomeProxyInit, OpenAppUrlUseCase.OpenAppUrlState>, T> {

    /**
     * transformLatest cancels any unfinished logging or emission when a newer pair arrives, so
     * only the latest input completes.
     */
    override fun Flow<Pair<HomeProxyInit, OpenAppUrlState>>.process(): Flow<T> =
        transformLatest { (homeProxyInit, state) ->
            emitAll(
                flow {
                    // Null when there is no intent data or URI; the tracker then gets a null uri.
                    val url = homeProxyInit.intentData?.intent?.data?.toString()
                    if (!state.openAppUrlLogged) {
                        analyticsNavigationRouter.setOpenAppUrl(
                            uri = url?.let { Uri.fromString(it) },
                            action = homeProxyInit.intentData?.intent?.action
                        )
                        // The updated state is emitted before success, so an input that carries
                        // this flag skips logging.
                        emit(onSaveData(state.copy(openAppUrlLogged = true)))
                    }
                    // Success is emitted on every input, whether or not logging ran.
                    emit(onSuccess())
                }
            )
        }

    data class OpenAppUrlState(
        val openAppUrlLogged: Boolean // Boolean flag - info already logged
    )
}
