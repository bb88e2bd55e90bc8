/*
 * Checks URLs arriving as CheckUrlInfoData and turns each one into caller-defined results through
 * the four callbacks. A URL that fails the web-URL pattern yields onError(null). A URL that looks
 * like a PDF goes through GetExternalBrowserUseCase, whose outcome becomes onNavCommand or
 * onError. Any other URL gets an https prefix and produces onWebParams, then onUrl. Because of
 * transformLatest, a new input cancels unfinished work for the previous one.
 */
package cz.pridador.base.web.viewmodel.usecase

import android.util.Patterns
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.UrlPost
import web.WebNavigationRouter
import app.webinfo.WebNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class CheckUrlUseCase<T>(
    webNavigationRouter: WebNavigationRouter,
    webApiProvider: WebNavigation,
    private val onUrl: (UrlPost) -> T,
    private val onWebParams: (WebParams) -> T,
    private val onNavCommand: (NavCommandWithFinish) -> T,
    private val onError: (StringResource?) -> T,
) : UseCase<CheckUrlUseCase.CheckUrlInfoData, T> {

    /**
     * Wraps the external-browser outcomes in UseCaseResult so that process can pick the matching
     * callback.
     */
    private val checker = GetExternalBrowserUseCase(webNavigationRouter, webApiProvider,
        { UseCaseResult.Success(it) },
        { UseCaseResult.Error(it) }
    )

    /**
     * Prefixes urls without a protocol with "https://"; "file://" urls stay as they are.
     */
    private fun addHttpToUrl(url: String?): String? =
        when {
            url == null -> null
            url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true) || "file://" in url -> url
            else -> "https://$url"
        }

    override fun Flow<CheckUrlInfoData>.process(): Flow<T> = this
        .transformLatest { info ->
            emitAll(flow {
                if (!Patterns.WEB_URL.matcher(info.url).matches()) {
                    emit(onError(null))
                } else if (info.url.lowercase().let { it.endsWith(".pdf") || "pdfdoc" in it }) {
                    emitAll(processWith(
                        flowOf(GetExternalBrowserUseCase.GetExternalBrowserData(info.url, canFinish = true)),
                        checker
                    ).map {
                        with (it) {
                            when (this) {
                                is UseCaseResult.Success -> onNavCommand(command)
                                is UseCaseResult.Error -> onError(error)
                            }
                        }
                    })
                } else {
                    // The rewritten URL replaces the request URL inside the copied WebParams, and
                    // that update is emitted before the UrlPost.
                    addHttpToUrl(info.url)?.let { url ->
                        emit(onWebParams(info.webParams.copy(request = info.webParams.request.withNewUrl(url))))
                        // Post data is passed on only for a Post request; any other request type
                        // gives null data.
                        emit(onUrl(UrlPost(url, (info.webParams.request as? WebParams.WebRequest.Post)?.data)))
                    }
                }
            })
        }

    data class CheckUrlInfoData(
        val url: String,
        val webParams: WebParams,
    )

    sealed class UseCaseResult {
        data class Success(val command: NavCommandWithFinish) : UseCaseResult()
        data class Error(val error: StringResource) : UseCaseResult()
    }
}
