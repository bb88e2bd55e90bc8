/*
 * Turns each submitted Form into a stream of handler results by sending a fingerprint built from
 * the form's token, then either finishing or running a challenge step. transformLatest drops the
 * work for an older form when a newer one arrives. In the challenge step, the onChallengeUser
 * value is emitted, then the first ChallengeShopperResult is mapped to onSuccessWithAction,
 * onSuccess or onError. Failures are logged and mapped to onError values.
 */
package cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase

import app.logging.api.EventLogger
import resources.PaymentCardStrings
import cz.pridador.base.api.log.event.api.util.EventLogParams.ErrorType
import cz.pridador.base.api.log.event.api.util.EventLogParams.Severity
import cz.pridador.base.paymentcard.model.data.ChallengeShopperResult
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.asFlow
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

// T is result of handler
internal class IdentifyShopperUseCase<T : Any>(
    private val authenticator: Card3DS2AuthenticatorProvider,
    private val paymentCardRepository: CardPaymentActionRepository,
    private val eventLogHelper: EventLogger,
    private val onChallengeUser: (
        CoroutineScope,
        Card3DS2AuthenticatorProvider,
        challengeToken: String,
        resultChannel: Channel<ChallengeShopperResult>
    ) -> T,
    private val onSuccessWithAction: suspend (AppAction) -> T?,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<Form, T> {

    /**
     * The returned flow ends only when the forwarding coroutine below closes it.
     */
    private fun createFlowForChallengeShopper(action: AppAction): Flow<T> = channelFlow {

        val resultChannel = Channel<T>()
        // onChallengeUser gets this channel to report into; only its first value is read, and
        // until then the flow stays open.
        val challengeResultChannel = Channel<ChallengeShopperResult>()

        launch {
            // Suspends until the challenge reports; a Completed payload goes back through the
            // repository, and onSuccess is used when either the repository or onSuccessWithAction
            // returns null.
            val result: T? = when (val i = challengeResultChannel.asFlow().first()) {
                is ChallengeShopperResult.Completed -> {
                    paymentCardRepository.sendChallengeResult(
                        action.form,
                        i.result.payload
                    )?.let { onSuccessWithAction(it) } ?: onSuccess()
                }

                is ChallengeShopperResult.Failure -> {
                    eventLogHelper.sendEventLog(
                        Severity.ERROR,
                        ErrorType.GENERAL_ADYEN,
                        i.exception
                    )
                    onError(i.exception.getMessageWithFallback())
                }

                ChallengeShopperResult.Cancel,
                ChallengeShopperResult.TimedOut -> {
                    onError(AndroidStringResource.fromInt(PaymentCardStrings.challengeNotCompleted))
                }
            }
            result?.let { resultChannel.send(it) }
            // Closed even when the result is null and nothing was sent, so the forwarder below can
            // finish.
            resultChannel.close()
        }

        launch {
            resultChannel.consumeEach { send(it) }
            // Closing the producer after the last forwarded value lets awaitClose return and
            // completes the flow.
            close()
        }

        // A missing or non-text token becomes an empty string instead of failing here.
        val challengeToken = action.form.values
            .filter { it.name == "threeds2.challengeToken" }
            .firstNotNullOfOrNull { it as? Value.TextValue }
            ?.value
            .orEmpty()

        // The handler gets this producer scope, so coroutines it launches there are cancelled with
        // the flow.
        send(
            onChallengeUser(
                this,
                authenticator,
                challengeToken,
                challengeResultChannel
            )
        )

        awaitClose()

    }.catchAndPrint {
        // Errors from the challenge flow are logged and replaced by one onError value.
        eventLogHelper.sendEventLog(
            Severity.ERROR,
            ErrorType.GENERAL_ADYEN, it
        )
        emit(onError(it.getMessageWithFallback()))
    }

    override fun Flow<Form>.process(): Flow<T> = transformLatest { form ->

        val resultFlow = run {
            // Wraps the token lookup and both suspending calls; cancellation is rethrown so
            // transformLatest can cancel this form's work.
            runCatching {
                // Without a text fingerprint token, the run block returns a single onError flow
                // and no request is sent.
                val fingerprintToken = form.values
                    .filter { it.name == "threeds2.fingerprintToken" }
                    .firstNotNullOfOrNull { it as? Value.TextValue }
                    ?.value ?: return@run flowOf(
                    onError(AndroidStringResource.fromInt(PaymentCardStrings.fingerprintTokenMissing))
                )

                paymentCardRepository.sendFingerprintResult(
                    form,
                    authenticator.createFingerprint(fingerprintToken),
                )
            }.fold(
                onSuccess = { action ->

                    if (action?.appLink == "adyenChallengeShopper") {
                        // Only this app link starts the challenge; any other or null action ends
                        // with one value.
                        createFlowForChallengeShopper(action)
                    } else {
                        flowOf(action?.let { onSuccessWithAction(it) } ?: onSuccess())
                    }
                },
                onFailure = { ex ->
                    if (ex is CancellationException) throw ex
                    eventLogHelper.sendEventLog(
                        Severity.ERROR,
                        ErrorType.GENERAL_ADYEN, ex
                    )
                    flowOf(onError(ex.getMessageWithFallback()))
                }
            )
        }
        // Because this runs inside transformLatest, a new form also cancels a challenge still
        // waiting for its outcome.
        emitAll(resultFlow)

    }

}
