package cz.pridador.base.feedback.viewmodel.imageedit

import android.graphics.Path
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.feedback.viewmodel.usecase.FinishFeedbackUseCase
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal class ImageEditViewModel : MviViewModel<ImageEditViewState>(ImageEditViewState()) {

    private val paramsState = useCaseToState<ImageEditParams> {
        map { params -> stateModifier { copy(params = params) } }
    }
    private val saveState = useCaseToState<String> {
        // Path and back navigation are set in one copy, so one state carries both the saved image
        // and the exit.
        map { path -> stateModifier { copy(saveImagePath = path, navigation = BackCommand()) } }
    }
    private val cancelState = useCaseToState<Unit> {
        map { stateModifier { copy(navigation = BackCommand()) } }
    }
    private val clearState = useCaseToState<Unit> {
        // Clearing stores a new empty Path instead of resetting the current one.
        map { stateModifier { copy(drawPath = Path()) } }
    }
    private val drawState = useCaseToState<Path> {
        map { path -> stateModifier { copy(drawPath = path) } }
    }

    private val navigationState = FinishFeedbackUseCase { command: NavCommand ->
        stateModifier { copy(navigation = command) }
    }

    override fun Flow<ImageEditIntent>.processedIntents(): Flow<StateModifier<ImageEditViewState>> =
        merge(
            // Params are applied only once
            intents<ImageEditIntent.OnParamsSet>().take(1).map { it.params }.processWith(paramsState),
            intents<ImageEditIntent.OnSaveClicked>().map { it.path }.processWith(saveState),
            intents<ImageEditIntent.OnCancelClicked>().map { }.processWith(cancelState),
            intents<ImageEditIntent.OnClearClicked>().map { }.processWith(clearState),
            intents<ImageEditIntent.OnDrawed>().map { it.path }.processWith(drawState),
            intents<ImageEditIntent.OnNavigate>().map { it.command }.processWith(navigationState)
        )

    // Registers one more intent stream and filters it by intent type
    private inline fun <reified T : ImageEditIntent> Flow<ImageEditIntent>.intents(): Flow<T> {
        // Runs once per stream while the merge is built; the matching decrease runs only when that
        // stream starts being collected, so each of the six intents() calls counts until it is
        // subscribed.
        increaseCounter()
        return onStart { decreaseCounter() }.filterIsInstance()
    }
}
