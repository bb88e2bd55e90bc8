/*
 * Turns a stream of URL requests into navigation results. Each request either skips the lookup,
 * when its host is not one the server configuration recognizes, or fetches URL info from the
 * repository. Each result is then stamped with its time, passed through a two-second duplicate
 * filter and mapped to a command through the action resolver. Successes and failures both leave
 * through the onSuccess and onError callbacks, so the caller picks the output type T. Lookups run
 * concurrently through flatMapMerge, so results may come out in a different order than requests
 * came in.
 */
package cz.pridador.base.web.viewmodel.usecase

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromStringOrNull
import com.chrynan.uri.core.host
import cz.pridador.base.api.web.api.model.data.UrlInfo
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.navigation.command.ActionUrlCommand
import cz.pridador.base.web.navigation.command.WebActivityCommand
import app.navigation.resolve.NavigationActionResolver
import web.url.UrlConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.channelFlow

/**
 * Use-case that resolves metadata for a URL and maps the result to a navigation command.
 */
class GetUrlInfoUseCase<T>(
    private val webRepository: UrlConnector,
    private val actionNavigationRouter: NavigationActionResolver,
    private val serverConfigRepository: ServerRepository,
    private val onSuccess: (NavCommandWithFinish?) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<GetUrlInfoUseCase.UrlInfoData, T> {

    /**
     * Pairs a result with the millisecond time it was produced; info is null when the lookup was
     * skipped.
     */
    data class InfoWithTime(val emitted: Long, val info: UrlInfo?, val data: UrlInfoData?)

    data class UrlInfoData(
        val url: String,
        val webParams: WebParams,
        val uriResolverCommand: NavCommand? = null,
    )

    override fun Flow<UrlInfoData>.process(): Flow<T> = channelFlow {
        this@process.flatMapMerge { urlInfoData ->
            val uri = Uri.fromStringOrNull(urlInfoData.url)
            // External hosts are not resolved through the repository
            if (!uri?.host.isNullOrEmpty() && !serverConfigRepository.isAlzaHostUrl(urlInfoData.url)) {
                // A URL with a non-empty host outside the server configuration skips the lookup;
                // its null info later routes it to the caller's resolver command alone.
                flowOf(InfoWithTime(System.currentTimeMillis(), null, urlInfoData))
            } else {
                flow {
                    emit(webRepository.getUrlInfo(urlInfoData.url))
                }
                    .map { InfoWithTime(System.currentTimeMillis(), it, urlInfoData) }
                    .catchAndPrint {
                        // A failed lookup sends its error straight to the channel, bypassing the
                        // duplicate filter and the mapping below.
                        send(onError(it.getMessageWithFallback()))
                    }
            }
        }
            .scan<InfoWithTime, InfoWithTime?>(null) { previous, current ->
                if (current.info == previous?.info &&
                    (current.info != null || current.data == previous?.data) &&
                    current.emitted - (previous?.emitted ?: 0L) <= 2000L
                ) {
                    // Keeping the older item, with its older timestamp, lets the later
                    // distinctUntilChangedBy drop the repeat. For example, equal info at 1000 ms
                    // and 2500 ms collapses to one. A third copy at 3500 ms passes, because the
                    // window counts from the kept 1000 ms item.
                    previous
                } else {
                    current
                }
            }
            .filterNotNull()
            .distinctUntilChangedBy { Pair(it.emitted, it.info) }
            .map {
                val info = it.info
                val data = it.data
                // Without info, only the caller's uriResolverCommand is offered, never finishing
                // the activity, or null when there is none.
                if (info == null || data == null) {
                    onSuccess(data?.uriResolverCommand?.let { command ->
                        NavCommandWithFinish(command, false)
                    })
                } else {
                    // A web-activity command is replaced by the caller's command or by an
                    // ActionUrlCommand for the URL. Any other command may finish the activity
                    // according to the page style, and a null command yields onSuccess(null).
                    actionNavigationRouter.resolveAction(info.self).handle({ command ->
                        onSuccess(
                            if (command is WebActivityCommand)
                                NavCommandWithFinish(data.uriResolverCommand ?: ActionUrlCommand(actionNavigationRouter, serverConfigRepository, data.url), false)
                            else
                                command?.let { NavCommandWithFinish(it, data.webParams.style.canFinishActivity) }
                        )
                    }, {
                        onError(it.getMessageWithFallback())
                    })
                }
            }
            .catchAndPrint {
                // Errors thrown by the resolver or by the callbacks are turned into an onError
                // value.
                emit(onError(it.getMessageWithFallback()))
            }
            .collect {
                send(it)
            }
    }

    companion object
}
