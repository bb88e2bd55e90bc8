package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase.Action.PlayNext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value is never cast, so null or non-Pair input cannot throw here.
 */
class NonNullIntentCollector<T>(
  private val collector: FlowCollector<PlayNext>
) : FlowCollector<T> {

  // Every incoming intent is mapped to the PlayNext action.
  override suspend fun emit(value: T) {
    collector.emit(PlayNext)
  }
}
