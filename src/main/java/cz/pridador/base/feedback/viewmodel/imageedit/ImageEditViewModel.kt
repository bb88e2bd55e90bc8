/*
 * Turns image-editing screen actions into state changes. Each action stream is mapped to a value
 * and passed to a use case that returns a state modifier, and all the modifiers are merged into
 * one flow. The state holds the image paths, the current drawing and a navigation command.
 */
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class ImageEditViewModel : MviViewModel<ImageEditAction, ImageEditViewState>(ImageEditViewState()) {

    private val paramsState = useCaseToState<ImageEditParams> {
        map { params -> stateModifier { copy(filePath = params.filePath, directoryPath = params.directoryPath) } }
    }
    /**
     * Saving stores the given path as saveImagePath and sets a back command in the same modifier,
     * so the view gets both together. A null path is stored as null.
     */
    private val saveState = useCaseToState<String?> {
        map { path -> stateModifier { copy(saveImagePath = path, navCommand = BackCommand()) } }
    }
    private val cancelState = useCaseToState<Unit> {
        map { stateModifier { copy(navCommand = BackCommand()) } }
    }
    /**
     * Clearing puts in a new empty Path instead of resetting the existing object.
     */
    private val clearState = useCaseToState<Unit> {
        map { stateModifier { copy(paintPath = Path()) } }
    }
    /**
     * The drawn path replaces the stored one whole, so each OnDraw must carry the full drawing so
     * far.
     */
    private val drawState = useCaseToState<Path> {
        map { path -> stateModifier { copy(paintPath = path) } }
    }

    /**
     * Closing the feedback deletes its directory and then finishes the screen.
     */
    private val navigationState = FinishFeedbackUseCase { command: NavCommand ->
        stateModifier { copy(navCommand = command) }
    }

    /**
     * Each intent pairs the action with the state at that moment, and save reads the file path
     * from that state. mapNotNull drops OnUndo while directoryPath is null.
     */
    override fun Flow<Pair<ImageEditAction, ImageEditViewState>>.processedIntents(): Flow<StateModifier<ImageEditViewState>> =
        merge(
            // Params are applied only once
            intents<ImageEditAction.OnViewInitialized>().take(1).map { it.first.params }.processWith(paramsState),
            // The edited picture replaces the one it was loaded from
            intents<ImageEditAction.OnSave>().map { it.second.filePath }.processWith(saveState),
            intents<ImageEditAction.OnCancel>().map { }.processWith(cancelState),
            intents<ImageEditAction.OnClear>().map { }.processWith(clearState),
            intents<ImageEditAction.OnDraw>().map { it.first.path }.processWith(drawState),
            intents<ImageEditAction.OnUndo>().mapNotNull { it.second.directoryPath }.processWith(navigationState)
        )
}
