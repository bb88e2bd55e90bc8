package cz.pridador.reader.navigation

import android.content.Intent
import app.navigation3.IntentNavigator
import app.storage.AppInfoProvider
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Resolves the reader's open-library and open-magazines intents, matched in the form the media
 * router builds them (reader package with the build type, then the action).
 */
class ReaderLibraryIntentResolver(private val appProvider: AppInfoProvider) : IntentNavigator {

    override fun resolveIntent(intent: Intent): NavCommand? {
        return when (intent.action) {
            action(ACTION_OPEN_LIBRARY), action(ACTION_OPEN_LIBRARY_DIRECT) -> ReaderNavigationCommand()
            action(ACTION_OPEN_MAGAZINES), action(ACTION_OPEN_MAGAZINES_DIRECT) -> ReaderBookNavigationCommand()
            else -> null
        }
    }

    private fun action(action: String) = appProvider.getActionWithPackage(action, READER_PACKAGE)

    companion object {
        private const val READER_PACKAGE = "cz.pridador.reader"
        private const val ACTION_OPEN_LIBRARY = ".intent.action.OPEN_LIBRARY"
        private const val ACTION_OPEN_LIBRARY_DIRECT = ".intent.action.OPEN_LIBRARY_DIRECT"
        private const val ACTION_OPEN_MAGAZINES = ".intent.action.OPEN_MAGAZINES"
        private const val ACTION_OPEN_MAGAZINES_DIRECT = ".intent.action.OPEN_MAGAZINES_DIRECT"
    }
}
