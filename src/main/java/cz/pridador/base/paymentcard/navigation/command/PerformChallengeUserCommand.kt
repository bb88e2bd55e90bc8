/*
 * Navigation command that runs the authenticator's challenge for the shopper and reports the
 * outcome through a channel. On execution it launches a coroutine in the supplied scope and asks
 * the authenticator to present the challenge on the target activity with the token. It then sends
 * the result into the channel and closes it.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.model.data.ChallengeShopperResult
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PerformChallengeUserCommand(
        private val scope: CoroutineScope,
        private val authenticator: Card3DS2AuthenticatorProvider,
        private val challengeToken: String,
        private val channel: Channel<ChallengeShopperResult>,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        scope.launch {
            val result = authenticator.presentChallenge(target, challengeToken)
            channel.safeOffer(result)
            // Closing right after the single offer tells the receiver that no further result will
            // arrive.
            channel.close()
        }
    }
}
