/*
 * Builds an anonymous DialogRouterCommand that opens the given content factory through the
 * command's injected navigator.
 */
package cz.pridador.base.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

fun dialogSlideNavCommand(
    factory: FragmentContentFactory<*>,
    requestCode: Int? = null,
): DialogRouterCommand {

    return object : DialogRouterCommand() {

        override fun consumeExecute(target: FragmentActivity) {
            // A null requestCode opens the content without expecting a result. Any other value,
            // including 0, goes to openForResult.
            if (requestCode == null) {
                router.open(target, factory)
            } else {
                router.openForResult(target, factory, requestCode)
            }
        }
    }
}
