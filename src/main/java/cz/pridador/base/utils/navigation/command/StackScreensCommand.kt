/*
 * Starts several activities at once as a single back stack.
 */
package cz.pridador.base.utils.navigation.command

import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.router.IntentList

class StackScreensCommand(
    private val stackScreens: IntentList
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val builder = TaskStackBuilder.create(target)
        // List order matters: the last intent is shown and the earlier ones sit beneath it.
        stackScreens.intents.forEach(builder::addNextIntent)
        builder.startActivities()
    }

}
