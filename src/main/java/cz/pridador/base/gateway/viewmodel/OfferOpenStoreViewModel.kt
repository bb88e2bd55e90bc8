/*
 * Drives a screen that shows a message built from the open-app parameters and answers the user's
 * choices with navigation commands. Incoming action/state pairs are split by action type into
 * three streams, and each stream is turned into StateModifier values by one use case before all
 * are merged back. One modifier writes the message, and the others set navCommand to either a
 * RateAppCommand for the target package or a canceled FinishCommand2.
 */
package cz.pridador.base.gateway.viewmodel

import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.gateway.viewmodel.usecase.GetOfferOpenStoreMessageUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.RateAppCommand
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Shows a message offering to open the target app's package, or to cancel.
 */
class OfferOpenStoreViewModel  : MviViewModel<OfferOpenStoreAction, OfferOpenStoreViewState>(OfferOpenStoreViewState()){

    /**
     * The lambda turns each message the use case yields into a modifier that copies it into the
     * state's message field, leaving other fields untouched.
     */
    private val titleUseCase = GetOfferOpenStoreMessageUseCase<StateModifier<OfferOpenStoreViewState>> { message ->
        stateModifier(
                modify = { copy(message = message) })
    }

    /**
     * Reads only targetPackageName from the parameters, and the command is stored in navCommand
     * rather than run here.
     */
    private val positiveClickUseCase = useCaseToState<OpenAppParams> {
        map { params ->
            stateModifier(
                    modify = { copy(
                            navCommand = RateAppCommand(params.targetPackageName)) }
            )
        }
    }

    /**
     * Ignores its Unit input, so every event yields the same canceled finish command.
     */
    private val negativeClickUseCase = useCaseToState<Unit> {
        map {
            stateModifier(
                    modify = { copy(
                            navCommand = FinishCommand2(FinishCommand2.ResultCode.CANCELED)) }
            )
        }
    }

    /**
     * Each branch re-collects the same intents flow, calling increaseCounter once while it is
     * built and postSync when collection starts, which makes four such calls in total, counting
     * the inner withLatestFrom source.
     */
    override fun Flow<Pair<OfferOpenStoreAction, OfferOpenStoreViewState>>.processedIntents(): Flow<StateModifier<OfferOpenStoreViewState>> {
        val intents = this
        // Branch outputs are interleaved in arrival order, and no branch waits for another.
        return merge(
                run { increaseCounter(); intents.onStart { postSync() } }
                        .filter { it.first is OfferOpenStoreAction.OnViewInitialized }
                        .map { it.first as OfferOpenStoreAction.OnViewInitialized }
                        .map { it.openAppParams }
                        .processWith(titleUseCase),
                run { increaseCounter(); intents.onStart { postSync() } }
                        .filter { it.first is OfferOpenStoreAction.OnDismissed }
                        .withLatestFrom(
                                run { increaseCounter(); intents.onStart { postSync() } }
                                        .filter { it.first is OfferOpenStoreAction.OnViewInitialized }) { _, (action, _) -> (action as OfferOpenStoreAction.OnViewInitialized).openAppParams }
                        .processWith(positiveClickUseCase),
                run { increaseCounter(); intents.onStart { postSync() } }
                        .filter { it.first is OfferOpenStoreAction.OnConfirmed }
                        .map { }
                        .processWith(negativeClickUseCase)
        )
    }
}
