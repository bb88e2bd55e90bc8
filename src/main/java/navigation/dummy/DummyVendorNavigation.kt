/*
 * Maps the TormeLor list, create and detail commands to the dummy home target, ignoring both
 * descriptors.
 */
package navigation.dummy

import app.tormelor.TormeLorNavCommands
import cz.pridador.base.navigation.router.DummyRouter
import cz.pridador.base.utils.action.model.data.Descriptor
import cz.pridador.base.utils.navigation.command.NavCommand

class DummyVendorNavigation: TormeLorNavCommands, DummyRouter {
    override fun list(tormeLor: Descriptor): NavCommand = dummyHome()
    override fun create(tormeLor: Descriptor): NavCommand = dummyHome()
    override fun detail(conversation: Descriptor, tormeLor: Descriptor): NavCommand = dummyHome()

}
