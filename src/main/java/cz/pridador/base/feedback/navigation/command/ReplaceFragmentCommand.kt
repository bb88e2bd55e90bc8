/*
 * Puts the given fragment into the activity's fragment container and adds the change to the back
 * stack. The animate flag is taken from whether the current configuration counts as a large
 * screen.
 */
package cz.pridador.base.feedback.navigation.command

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.configuration.ConfigurationProvider
import app.resources.ids.IdResources
import cz.pridador.base.ktx.replaceFragment
import cz.pridador.base.utils.navigation.command.NavCommand

internal class ReplaceFragmentCommand(
    private val fragment: Fragment,
    private val configurationProvider: ConfigurationProvider
) : NavCommand() {

    /**
     * The configuration is read when the command runs, not when it is built, so the animate choice
     * follows the screen as it is at that moment.
     */
    override fun consumeExecute(target: FragmentActivity) {
        target.supportFragmentManager.replaceFragment(
            fragment = fragment,
            containerViewResId = IdResources.fragmentContainer,
            // Large screens fade the editor in, phones slide it; back returns to the form.
            animate = configurationProvider.configuration().isLargeScreen,
            addToBackStack = true,
        )
    }
}
