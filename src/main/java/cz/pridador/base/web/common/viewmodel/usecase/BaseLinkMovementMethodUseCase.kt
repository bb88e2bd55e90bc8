/*
 * Turns clicked HTML links into navigation commands or error values for a view model. Each click
 * URL is forced onto https, resolved against the main domain server when it has no host, and then
 * split by host. Hosts that isAlzaHostUrl accepts get their link info from UrlConnector, which
 * NavigationActionResolver turns into a command. Other URLs open in the web router. Loading,
 * success and error values come from the injected factories, so the caller picks the output type
 * T.
 */
package cz.pridador.base.web.common.viewmodel.usecase

import app.navigation.resolve.NavigationActionResolver
import android.util.Patterns
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import com.chrynan.uri.core.fromStringOrNull
import com.chrynan.uri.core.host
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.ui.HtmlLinks
import resources.ResourceIds
import web.url.UrlConnector
import web.WebNavigationRouter

/**
 * onLoading is optional; when null, no loading value is emitted before a click is processed.
 */
class BaseLinkMovementMethodUseCase<T : Any>(
    private val webRepository: UrlConnector,
    private val actionNavigationRouter: NavigationActionResolver,
    private val webNavigationRouter: WebNavigationRouter,
    private val serverConfigRepository: ServerRepository,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<HtmlLinks.LinkClickData, T> {

    /**
     * transformLatest cancels any click still in progress when a newer click arrives, so only the
     * latest click's result reaches the collector.
     */
    override fun Flow<HtmlLinks.LinkClickData>.process(): Flow<T> =
        transformLatest { linkClickData ->
            emitAll(
                flow {
                    val urlWithProtocol = addProtocol(linkClickData.url)
                    val uri = Uri.fromString(urlWithProtocol)
                    // Links without a host are resolved against the main domain server
                    val finalUrl = if (uri.host.isNullOrEmpty()) {
                        val mainDomainConfig =
                            serverConfigRepository.apiSvcMainDomainServer().serverConfig
                        // The original click URL is appended, not the https-prefixed one, so a
                        // path like "/cart" joins straight onto the server URL.
                        mainDomainConfig.url + linkClickData.url
                    } else {
                        urlWithProtocol
                    }

                    // urlWithProtocol is never empty, so this only fires when both the main-domain
                    // URL and the clicked URL are empty.
                    if (finalUrl.isEmpty()) {
                        emit(onError(AndroidStringResource.fromInt(ResourceIds.errorMessage)))
                        return@flow
                    }

                    // The host is read from the resolved url, so relative and scheme-less links
                    // are checked against the host they actually point to.
                    val isAlzaHost = Uri.fromStringOrNull(finalUrl)?.host.let { host ->
                        !host.isNullOrEmpty() && serverConfigRepository.isAlzaHostUrl(finalUrl)
                    }

                    if (linkClickData.checkUrlExists) {
                        // Its return value is ignored; any exception it throws reaches the
                        // catchAndPrint handler, which emits the error value.
                        webRepository.connectToUrl(finalUrl)
                        if (!isAlzaHost) {
                            emit(onSuccess(webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(finalUrl)))))
                        } else {
                            // If the resolver succeeds with null, nothing is emitted after the
                            // loading value.
                            actionNavigationRouter.resolveAction(webRepository.getUrlInfo(finalUrl).self).successOrThrow()
                                ?.let { emit(onSuccess(it)) }
                        }
                    } else {
                        // Without the existence check, only strings matching Android's WEB_URL
                        // pattern are navigated; anything else becomes the generic error.
                        if (Patterns.WEB_URL.matcher(finalUrl).matches()) {
                            if (!isAlzaHost) {
                                emit(onSuccess(webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(finalUrl)))))
                            } else {
                                val urlInfoEntity = webRepository.getUrlInfo(finalUrl)
                                val links = urlInfoEntity.self
                                actionNavigationRouter.resolveAction(links).successOrThrow()
                                    ?.let { emit(onSuccess(it)) }
                            }
                        } else {
                            emit(onError(AndroidStringResource.fromInt(ResourceIds.errorMessage)))
                        }
                    }
                }
                    .onStart { onLoading?.invoke()?.let { emit(it) } }
                    .catchAndPrint { emit(onError(AndroidStringResource.fromInt(ResourceIds.errorMessage))) }
            )
        }

    // Ensures the url uses the https scheme
    private fun addProtocol(url: String): String {
        return when {
            !url.startsWith("http") -> "https://" + url
            !url.startsWith("https") -> url.replaceFirst("http", "https")
            else -> url
        }
    }

}
