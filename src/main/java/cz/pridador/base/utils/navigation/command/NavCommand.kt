/*
 * Base for navigation events executed against a FragmentActivity; the public constructor passes
 * false as the executed flag to ExecutableEvent.
 */
package cz.pridador.base.utils.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.viewmodel.ExecutableEvent

abstract class NavCommand private constructor(executed: Boolean) : ExecutableEvent<FragmentActivity>(executed) {

    constructor() : this(false)

    companion object {

        fun doNothing(): NavCommand {
            // Passes true as the executed flag, unlike the public constructor, and its body does
            // nothing.
            return object : NavCommand(true) {
                override fun consumeExecute(target: FragmentActivity) {
                    // do nothing
                }
            }
        }
    }

}
