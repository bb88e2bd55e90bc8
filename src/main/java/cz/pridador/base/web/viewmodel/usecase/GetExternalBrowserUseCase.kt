/*
 * Turns each URL request into one result of the caller's type T. If the URL can be opened in an
 * external browser, the result is a navigation command. Otherwise it is an error holding a string
 * resource. transformLatest cancels work for an older request when a newer one arrives.
 */
package cz.pridador.base.web.viewmodel.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.NavCommandWithFinish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import web.WebNavigationRouter
import resources.R
import app.webinfo.WebNavigation

class GetExternalBrowserUseCase<T : Any>(
    private val webNavigationRouter: WebNavigationRouter,
    private val webApiProvider: WebNavigation,
    private val onSuccess: (NavCommandWithFinish) -> T,
    private val onError: (StringResource) -> T
) : UseCase<GetExternalBrowserUseCase.GetExternalBrowserData, T> {

    override fun Flow<GetExternalBrowserData>.process(): Flow<T> {
        return this
            .transformLatest { params ->
                emitAll(flow {
                    // The check and the navigation command both use the same URL. The canFinish
                    // value is passed through unchanged into the NavCommandWithFinish.
                    if (webApiProvider.urlOpenableInExternalBrowser(params.url)) {
                        emit(onSuccess(NavCommandWithFinish(webNavigationRouter.externalBrowser(params.url), params.canFinish)))
                    } else {
                        // The error names no URL, so every failed URL gets the same fixed message.
                        emit(onError(AndroidStringResource.fromInt(R.string.noBrowserError)))
                    }
                })
            }
    }

    data class GetExternalBrowserData(val url: String, val canFinish: Boolean)
}
