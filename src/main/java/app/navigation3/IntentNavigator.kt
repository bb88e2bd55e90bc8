/*
 * Contract that turns an incoming Intent into a navigation command, or null.
 */
package app.navigation3

import android.content.Intent
import cz.pridador.base.utils.navigation.command.NavCommand

interface IntentNavigator {

    fun resolveIntent(intent: Intent): NavCommand?
}
