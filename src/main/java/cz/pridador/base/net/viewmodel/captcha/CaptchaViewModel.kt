package cz.pridador.base.net.viewmodel.captcha

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.model.data.captcha.AlzaCaptcha
import cz.pridador.base.net.model.data.captcha.Recaptcha
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.net.viewmodel.captcha.usecase.AlzaCaptchaCodeUseCase
import cz.pridador.base.net.viewmodel.captcha.usecase.CaptchaNavigationUseCase
import cz.pridador.base.net.viewmodel.captcha.usecase.RecaptchaTokenUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.logging.api.EventLogger
import app.navigation.result.ResultCommand

/**
 * Each event type is handled by its own filtered stream below, and all of them are merged into a
 * single stream of state modifiers.
 */
class CaptchaViewModel(
    captchaRepository: CaptchaRepository,
    eventLogHelper: EventLogger
) : MviViewModel<CaptchaEvent, CaptchaViewState>(CaptchaViewState()) {

    private val navigationUseCase = CaptchaNavigationUseCase(
        captchaRepository = captchaRepository,
        onClearCaptcha = { stateModifier { it.copy(showCaptchaState = DataResult.Loading.IdleValue) } },
        onSetCaptcha = { data -> stateModifier { it.copy(showCaptchaState = DataResult.Success(data)) } },
        onCancelNavigation = {
            stateModifier { it.copy(resultCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED)) }
        },
        eventLogHelper = eventLogHelper
    )

    private val recaptchaUseCase = RecaptchaTokenUseCase(
        captchaRepository = captchaRepository,
        onOkNavigation = { stateModifier { it.copy(resultCommand = ResultCommand(FinishCommand2.ResultCode.OK)) } },
        onShowMessage = { msg ->
            stateModifier {
                // A failed recaptcha shows its message and also finishes the screen with CANCELED,
                // so the caller gets a result either way.
                it.copy(
                    toastMsg = Event(msg),
                    resultCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED),
                )
            }
        }
    )

    private val alzaCaptchaUseCase = AlzaCaptchaCodeUseCase(
        captchaRepository = captchaRepository,
        onShowLoading = {
            stateModifier {
                it.copy(placeHolderState = PlaceHolderState.Success())
            }
        },
        onShowPlaceholder = {
            stateModifier {
                it.copy(placeHolderState = PlaceHolderState.loading())
            }
        },
        onShowMessage = { msg ->
            stateModifier {
                // After an error message, the placeholder goes back to Idle.
                it.copy(toastMsg = Event(msg), placeHolderState = PlaceHolderState.Idle.instance)
            }
        },
    )

    private val captchaCodeChanged = useCaseToState<String> { stream ->
        stream.map { code ->
            stateModifier { it.copy(alzaCaptchaCode = code) }
        }
    }

    private val captchaValidated = useCaseToState<Any> { stream ->
        stream.map {
            // Validation of the Alza captcha finishes the screen with OK directly, without calling
            // the repository.
            stateModifier { it.copy(resultCommand = ResultCommand(FinishCommand2.ResultCode.OK)) }
        }
    }

    private val cancelClicked = useCaseToState<Any> { stream ->
        stream.map {
            stateModifier { it.copy(resultCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED)) }
        }
    }

    override fun Flow<Pair<CaptchaEvent, CaptchaViewState>>.processedIntents(): Flow<StateModifier<CaptchaViewState>> {

        // There are six increaseCounter calls here, one before each of the six streams, and every
        // stream starts with postSync.
        increaseCounter()
        // Only the first initialization event starts the captcha navigation
        val navigationFlow: Flow<StateModifier<CaptchaViewState>> =
            this.onStart { postSync() }
                .filter { it.first is CaptchaEvent.ViewInitialized }
                .take(1)
                .map {
                    CaptchaNavigationUseCase.CaptchaNavigationData(
                        isRecaptchaSupported = (it.first as CaptchaEvent.ViewInitialized).isRecaptchaPossible,
                    )
                }
                .processWith(navigationUseCase)

        increaseCounter()
        val recaptchaFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.RecaptchaSucceeded }
            .mapNotNull {
                // A RecaptchaSucceeded event is dropped unless the captcha shown in the state is a
                // Recaptcha. For example, a token that arrives while showCaptchaState is still
                // Loading is ignored.
                val recaptchaUrl = (it.second.showCaptchaState.getData() as? Recaptcha)?.url
                    ?: return@mapNotNull null
                RecaptchaTokenUseCase.RecaptchaTokenData(
                    token = (it.first as CaptchaEvent.RecaptchaSucceeded).recaptchaToken,
                    recaptchaUrl = recaptchaUrl,
                )
            }
            .processWith(recaptchaUseCase)

        increaseCounter()
        val codeChangedFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.CodeChanged }
            .map { (it.first as CaptchaEvent.CodeChanged).code }
            .processWith(captchaCodeChanged)

        increaseCounter()
        // A Retry event is dropped unless the shown captcha is an AlzaCaptcha that has a
        // validateCode href.
        val captchaFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.Retry }
            .mapNotNull { (_, captchaViewState) ->
                val alzaHref = (captchaViewState.showCaptchaState.getData() as? AlzaCaptcha)?.validateCode?.href
                    ?: return@mapNotNull null
                // The code is read from the state, which holds the last value from CodeChanged,
                // because the Retry event does not carry one.
                AlzaCaptchaCodeUseCase.AlzaCaptchaCodeData(
                    code = captchaViewState.alzaCaptchaCode,
                    url = alzaHref,
                )
            }
            .processWith(alzaCaptchaUseCase)

        increaseCounter()
        val captchaValidatedFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.AlzaCaptchaValidated }
            .processWith(captchaValidated)

        increaseCounter()
        val cancelledFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.CancelClicked }
            .processWith(cancelClicked)

        // merge collects all streams concurrently, so the order of its arguments does not set the
        // order of the resulting modifiers.
        return merge(
            navigationFlow,
            recaptchaFlow,
            codeChangedFlow,
            captchaFlow,
            captchaValidatedFlow,
            cancelledFlow
        )
    }
}
