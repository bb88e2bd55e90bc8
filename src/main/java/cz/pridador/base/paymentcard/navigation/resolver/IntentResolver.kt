/*
 * Maps incoming intents to navigation commands. An intent whose action equals the package-prefixed
 * payment cards action yields PaymentCardsCommand. Any other action, including null, yields null.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import android.content.Intent
import app.storage.AppInfoProvider
import app.navigation3.IntentNavigator
import cz.pridador.base.paymentcard.navigation.command.PaymentCardsCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class IntentResolver(
    private val appProvider: AppInfoProvider,
) : IntentNavigator {

    /**
     * A null return means this navigator does not handle the intent.
     */
    override fun resolveIntent(intent: Intent): NavCommand? {
        val action = intent.action

        return when {
            action == appProvider.getActionWithPackage(ACTION_PAYMENT_CARDS) -> {
                PaymentCardsCommand()
            }
            else -> null
        }
    }

    companion object {

        private const val ACTION_PAYMENT_CARDS = ".intent.action.OPEN_PAYMENT_CARDS"
    }
}
