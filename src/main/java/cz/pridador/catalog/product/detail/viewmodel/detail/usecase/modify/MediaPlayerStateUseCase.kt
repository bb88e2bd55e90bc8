/*
 * Advances a media player's displayed state by one step for each incoming MediaPlayerData: PLAYING
 * becomes PAUSED, LOADING becomes PLAYING and PAUSED becomes LOADING, each with matching text,
 * icon and tap flag. The copied data goes through onStateChange, and its result is emitted.
 * flatMapLatest lets a new input cancel the previous inner flow, though each inner flow emits at
 * most once and then finishes.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import resources.AppDrawableIds
import resources.AppStringIds

class MediaPlayerStateUseCase<T>(private val onStateChange: (MediaPlayerData) -> T) : UseCase<MediaPlayerData, T> {
    /**
     * Handles state change and emits it as output.
     */
    override fun Flow<MediaPlayerData>.process(): Flow<T> = flatMapLatest { data ->
        flow {
            // Only the three listed states produce output. Any other state falls to else, and the
            // inner flow completes without emitting, so the caller receives nothing for that
            // input.
            when (data.state) {
                // A playing player moves to paused and stays tappable, so a later PAUSED input
                // moves it on to LOADING.
                MediaPlayerData.State.PLAYING -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.PAUSED,
                            stateText = AndroidStringResource.fromInt(AppStringIds.media_state_paused),
                            stateIconResId = AppDrawableIds.ic_media_paused,
                            canChangeState = true
                        )
                    )
                )
                MediaPlayerData.State.LOADING -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.PLAYING,
                            stateText = AndroidStringResource.fromInt(AppStringIds.media_state_playing),
                            stateIconResId = AppDrawableIds.ic_media_active,
                            canChangeState = true
                        )
                    )
                )
                // Loading is the only step that cannot change state: the button shows progress and
                // takes no tap until the player reports the sample loaded.
                MediaPlayerData.State.PAUSED -> emit(
                    onStateChange(
                        data.copy(
                            state = MediaPlayerData.State.LOADING,
                            stateText = AndroidStringResource.fromInt(AppStringIds.media_state_loading),
                            stateIconResId = AppDrawableIds.ic_media_active,
                            canChangeState = false
                        )
                    )
                )
                else -> Unit
            }
        }
    }
}
