/*
 * Answers a download-navigation request with a new command for the settings detail screen on each
 * call.
 */
package app.network.di

import app.download3.DownloadNavigator
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.settings.navigation.command.SettingsDetailCommand

class DownloadSettingsNavigator: DownloadNavigator {
    override fun download(): NavCommand {
        return SettingsDetailCommand()
    }
}
