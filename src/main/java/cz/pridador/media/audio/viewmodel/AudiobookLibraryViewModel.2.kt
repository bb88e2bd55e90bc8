/*
 * Turns library-screen intents into player use-case actions. Reload intents become ReloadAll only
 * while the All filter is selected, and retry and pull-to-refresh both become Reload. Private
 * helpers update the state through stateModifier.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

class AudiobookLibraryViewModel :
    MviViewModel<AudiobookLibraryIntent, AudiobookLibraryViewState>() {

    override fun processedIntents(): Flow<*> {
        // If no filter is selected, find returns null, which is not Filter.All, so that reload is
        // dropped.
        return merge(
            intents<AudiobookLibraryIntent.OnReload>()
                // Eliminate intents that do not perform any action unless the All filter is selected
                .filter { it.second.filters.find(Filter::selected) is Filter.All }
                .mapNotNull { PlayerUseCase.Action.ReloadAll },
            merge(
                intents<AudiobookLibraryIntent.OnRetryClicked>(),
                intents<AudiobookLibraryIntent.OnPullToRefresh>(),
            )
                .mapNotNull { PlayerUseCase.Action.Reload },
        )
    }

    /**
     * Wraps the resource in Event and copies it into the state's message field.
     */
    private fun showMessage(resource: StringResource) {
        stateModifier { copy(message = Event(resource)) }
    }

    /**
     * copy() with no arguments passes a new state object with unchanged field values through
     * stateModifier.
     */
    private fun reemitState() {
        stateModifier { copy() }
    }
}
