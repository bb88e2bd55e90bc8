/*
 * Turns incoming intents into navigation. An intent whose action matches either the open-account
 * or the open-settings action yields an AccountMenuCommand, and any other intent yields null. Both
 * full action strings come from appProvider, which is given only the suffix constants.
 */
package cz.pridador.base.user.web.account.menu.navigation

import android.content.Intent
import app.storage.AppInfoProvider
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation3.IntentNavigator

class AccountMenuIntentResolver(
    private val appProvider: AppInfoProvider,
) : IntentNavigator {

    override fun resolveIntent(intent: Intent): NavCommand? {
        return when {
            // Both actions lead to the same account menu command; null tells the caller this
            // resolver does not handle the intent.
            isOpenAccountIntent(intent) || isOpenSettingsIntent(intent) -> AccountMenuCommand()
            else -> null
        }
    }

    private fun isOpenAccountIntent(intent: Intent): Boolean {
        return intent.action == appProvider.getActionWithPackage(ACTION_OPEN_ACCOUNT)
    }

    private fun isOpenSettingsIntent(intent: Intent): Boolean {
        return intent.action == appProvider.getActionWithPackage(ACTION_OPEN_SETTINGS)
    }

    companion object {
        private const val ACTION_OPEN_ACCOUNT = ".intent.action.OPEN_ACCOUNT"
        private const val ACTION_OPEN_SETTINGS = ".intent.action.OPEN_SETTINGS"
    }
}
