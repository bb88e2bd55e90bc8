package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import resources.AppDrawableIds
import resources.AppStringIds

/**
 * Maps each incoming state to the next step of the cycle PAUSED -> LOADING -> PLAYING -> PAUSED.
 * flatMapLatest drops work for an older value when a newer one arrives.
 */
class MediaPlayerStateUseCase<T>(private val onStateChange: (MediaPlayerData) -> T) : UseCase<MediaPlayerData, T> {
    /**
     * Handles state change and emits it as output.
     */
    override fun Flow<MediaPlayerData>.process(): Flow<T> = flatMapLatest { data ->
        flow {
            // Only these three states produce output. Any other state emits nothing, so the caller
            // gets no update.
            when (data.state) {
                MediaPlayerData.State.PLAYING -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.PAUSED,
                            message = AndroidStringResource.fromInt(AppStringIds.media_state_paused),
                            icon = AppDrawableIds.ic_media_paused,
                            showProgress = true
                        )
                    )
                )
                MediaPlayerData.State.LOADING -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.PLAYING,
                            message = AndroidStringResource.fromInt(AppStringIds.media_state_playing),
                            icon = AppDrawableIds.ic_media_active,
                            showProgress = true
                        )
                    )
                )
                // Loading is the only step with showProgress false. Paused and playing both keep
                // progress visible.
                MediaPlayerData.State.PAUSED -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.LOADING,
                            message = AndroidStringResource.fromInt(AppStringIds.media_state_loading),
                            icon = AppDrawableIds.ic_media_active,
                            showProgress = false
                        )
                    )
                )
                else -> Unit
            }
        }
    }
}
