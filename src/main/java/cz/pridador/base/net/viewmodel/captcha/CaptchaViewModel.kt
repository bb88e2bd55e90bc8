/*
 * Drives a captcha screen by turning each CaptchaEvent, paired with the current CaptchaViewState,
 * into state modifiers. processedIntents splits the incoming stream into six filtered branches,
 * each feeding a use case or a small mapper, and merges what they emit. The first
 * OnViewInitialized loads the captcha to show into showCaptchaState. The Recaptcha and Retry
 * branches later read that stored captcha to pick a URL, so they only act once it has loaded. The
 * screen ends when a branch sets navCommand to an OK or CANCELED ResultCommand.
 */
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
 * Both constructor dependencies go only to the use cases built below; the view model keeps no
 * other reference to them.
 */
class CaptchaViewModel(
    captchaRepository: CaptchaRepository,
    eventLogHelper: EventLogger
) : MviViewModel<CaptchaEvent, CaptchaViewState>(CaptchaViewState()) {

    /**
     * A failure to load the captcha closes the screen as CANCELED instead of showing an error.
     * Success stores the loaded data, which the Recaptcha and Retry branches later read back from
     * state.
     */
    private val navigationUseCase = CaptchaNavigationUseCase(
        captchaRepository = captchaRepository,
        eventLogHelper = eventLogHelper,
        onLoading = { stateModifier { it.copy(showCaptchaState = DataResult.Loading.IdleValue) } },
        onSuccess = { data -> stateModifier { it.copy(showCaptchaState = DataResult.Success(data)) } },
        onError = {
            stateModifier { it.copy(navCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED)) }
        },
    )

    /**
     * Success finishes with OK. An error both shows its message as a one-shot toast and finishes
     * with CANCELED, so this path offers no second attempt.
     */
    private val recaptchaUseCase = RecaptchaTokenUseCase(
        captchaRepository = captchaRepository,
        onSuccess = { stateModifier { it.copy(navCommand = ResultCommand(FinishCommand2.ResultCode.OK)) } },
        onError = { msg ->
            stateModifier {
                it.copy(
                    toastMsg = Event(msg),
                    navCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED),
                )
            }
        }
    )

    /**
     * Unlike the Recaptcha case, an error keeps the screen open: confirmationState returns to Idle
     * so the code can be sent again. Success only marks the confirmation and sets no navCommand.
     */
    private val alzaCaptchaUseCase = AlzaCaptchaCodeUseCase(
        captchaRepository = captchaRepository,
        onSuccess = {
            stateModifier {
                it.copy(confirmationState = PlaceHolderState.Success())
            }
        },
        onLoading = {
            stateModifier {
                it.copy(confirmationState = PlaceHolderState.loading())
            }
        },
        onError = { msg ->
            stateModifier {
                it.copy(toastMsg = Event(msg), confirmationState = PlaceHolderState.Idle)
            }
        },
    )

    /**
     * Keeps the latest typed code in state; the Retry branch submits whatever value is stored at
     * that moment.
     */
    private val captchaCodeChanged = useCaseToState<String> { stream ->
        stream.map { code ->
            stateModifier { it.copy(alzaCaptchaCode = code) }
        }
    }

    private val captchaValidated = useCaseToState<Any> { stream ->
        stream.map {
            // Sent once the confirmation view has shown the accepted Alza captcha code: finishes the
            // screen with OK, without calling the repository.
            stateModifier { it.copy(navCommand = ResultCommand(FinishCommand2.ResultCode.OK)) }
        }
    }

    /**
     * Reached by the Dismiss event.
     */
    private val cancelClicked = useCaseToState<Any> { stream ->
        stream.map {
            stateModifier { it.copy(navCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED)) }
        }
    }

    override fun Flow<Pair<CaptchaEvent, CaptchaViewState>>.processedIntents(): Flow<StateModifier<CaptchaViewState>> {

        increaseCounter()
        // Only the first initialization event starts the captcha navigation
        val navigationFlow: Flow<StateModifier<CaptchaViewState>> =
            this.onStart { postSync() }
                .filter { it.first is CaptchaEvent.OnViewInitialized }
                .take(1)
                .map {
                    CaptchaNavigationUseCase.CaptchaNavigationData(
                        isRecaptchaPossible = (it.first as CaptchaEvent.OnViewInitialized).isRecaptchaPossible,
                    )
                }
                .processWith(navigationUseCase)

        increaseCounter()
        val recaptchaFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.OnRecaptchaSucceeded }
            .mapNotNull {
                // The URL comes from the state paired with the event, not from the event itself.
                // If showCaptchaState holds no Recaptcha, for example while still loading or after
                // an Alza captcha was loaded, mapNotNull drops the event and nothing happens.
                val recaptchaUrl = (it.second.showCaptchaState.getData() as? Recaptcha)?.url
                    ?: return@mapNotNull null
                RecaptchaTokenUseCase.RecaptchaTokenData(
                    recaptchaToken = (it.first as CaptchaEvent.OnRecaptchaSucceeded).recaptchaToken,
                    url = recaptchaUrl,
                )
            }
            .processWith(recaptchaUseCase)

        increaseCounter()
        val codeChangedFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.OnCodeChanged }
            .map { (it.first as CaptchaEvent.OnCodeChanged).code }
            .processWith(captchaCodeChanged)

        increaseCounter()
        val captchaFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.Retry }
            .mapNotNull { (_, captchaViewState) ->
                val alzaHref = (captchaViewState.showCaptchaState.getData() as? AlzaCaptcha)?.validateCode?.href
                    ?: return@mapNotNull null
                AlzaCaptchaCodeUseCase.AlzaCaptchaCodeData(
                    code = captchaViewState.alzaCaptchaCode,
                    url = alzaHref,
                )
            }
            .processWith(alzaCaptchaUseCase)

        increaseCounter()
        // The Cancel event goes to captchaValidated and so finishes with OK; Dismiss is the event
        // that finishes with CANCELED.
        val captchaValidatedFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.Cancel }
            .processWith(captchaValidated)

        increaseCounter()
        val cancelledFlow = this.onStart { postSync() }
            .filter { it.first is CaptchaEvent.Dismiss }
            .processWith(cancelClicked)

        // merge collects all six branches at once and passes each modifier on as soon as its
        // branch emits it, so there is no fixed order between branches.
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
