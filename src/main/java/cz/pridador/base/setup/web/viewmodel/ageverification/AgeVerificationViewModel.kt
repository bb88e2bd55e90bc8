/*
 * Drives the state of an age verification screen: each intent is paired with the current view
 * state and routed to one of three use cases, whose callbacks turn loading, success and error into
 * state copies. The init path stores an app action in state, which retry later reads back, so
 * retry does nothing until init has set it. Back press submits through the loaded content's
 * onSubmit, while close and confirm only emit finish navigation commands.
 */
package cz.pridador.base.setup.web.viewmodel.ageverification

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.setup.web.viewmodel.ageverification.usecase.InitAgeVerificationUseCase
import cz.pridador.base.setup.web.viewmodel.ageverification.usecase.SubmitAgeVerificationUseCase
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class AgeVerificationViewModel(
    setupWebRepository: SetupWebRepository,
    userRepository: UserWebRepository
) : MviViewModel<AgeVerificationIntent, AgeVerificationViewState>(AgeVerificationViewState()) {

    /**
     * Loading and errors go to contentState, so the screen body reflects them; errors also set a
     * one-shot toast Event.
     */
    private val ageVerificationUseCase = InitAgeVerificationUseCase(
        setupRepository = setupWebRepository,
        onInitAppAction = { action -> stateModifier { copy(appAction = action) } },
        onLoading = { stateModifier { copy(contentState = DataResult.Loading) } },
        onSuccess = { data -> stateModifier { copy(contentState = DataResult.Success(data)) } },
        onError = { error -> stateModifier { copy(contentState = DataResult.Error(), toastMsg = Event(error)) } }
    )

    /**
     * Submit progress goes to confirmationState, separate from contentState, so a failed submit
     * leaves the loaded content in place.
     */
    private val submitUseCase = SubmitAgeVerificationUseCase(
        setupWebRepository = setupWebRepository,
        userRepository = userRepository,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState.Progress()) } },
        onSuccess = { message -> stateModifier { copy(confirmationState = PlaceHolderState.Success(message)) } },
        onError = { error -> stateModifier { copy(confirmationState = PlaceHolderState.Error(), toastMsg = Event(error)) } },
    )

    /**
     * Only writes the command into navCommand; the finish itself is carried out by whatever
     * observes that state.
     */
    private val navigateUseCase: UseCase<NavCommand, StateModifier<AgeVerificationViewState>> = useCaseToState {
        map { cmd -> stateModifier { copy(navCommand = cmd) } }
    }

    override fun Flow<Pair<AgeVerificationIntent, AgeVerificationViewState>>.processedIntents(): Flow<StateModifier<AgeVerificationViewState>> {
        // Each intent stream is registered with the counter and waits for postSync before collecting
        increaseCounter()
        // take(1) means only the first OnViewInitialized is handled, so repeated init intents
        // cannot reload the content.
        val initFlow = onStart { postSync() }
            .filter { it.first is AgeVerificationIntent.OnViewInitialized }
            .take(1)
            .map { (it.first as AgeVerificationIntent.OnViewInitialized).appAction }
            .processWith(ageVerificationUseCase)
        increaseCounter()
        // Reads appAction from the current state rather than the intent; mapNotNull drops the
        // retry while init has not yet stored an action.
        val retryFlow = onStart { postSync() }
            .filter { it.first is AgeVerificationIntent.OnRetryClick }
            .mapNotNull { it.second.appAction }
            .processWith(ageVerificationUseCase)
        increaseCounter()
        // Nothing is submitted while contentState holds no data (loading or error) or the loaded
        // data has no onSubmit.
        val submitFlow = onStart { postSync() }
            .filter { it.first is AgeVerificationIntent.OnBackPressed }
            .mapNotNull { it.second.contentState.getData()?.onSubmit }
            .processWith(submitUseCase)
        increaseCounter()
        // Close finishes with ResultCode.OK, while confirm below uses FinishCommand2's default
        // arguments.
        val closeFlow = onStart { postSync() }
            .filter { it.first is AgeVerificationIntent.OnCloseClick }
            .map { FinishCommand2(FinishCommand2.ResultCode.OK) }
            .processWith(navigateUseCase)
        increaseCounter()
        val confirmFlow = onStart { postSync() }
            .filter { it.first is AgeVerificationIntent.OnConfirmClick }
            .map { FinishCommand2() }
            .processWith(navigateUseCase)
        // Each stream emits modifiers independently, so outputs from different intents interleave
        // in arrival order.
        return merge(
            initFlow,
            retryFlow,
            submitFlow,
            closeFlow,
            confirmFlow,
        )
    }
}
