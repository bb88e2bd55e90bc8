/*
 * Contract for the navigation command behind download().
 */
package app.download3

import cz.pridador.base.utils.navigation.command.NavCommand

interface DownloadNavigator {

    fun download(): NavCommand
}
