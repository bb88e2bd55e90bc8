/*
 * Implements service control with start and stop calls that do nothing.
 */
package navigation.dummy

import service.control.ServiceController

class DummyServiceController : ServiceController {

    override fun startService() = Unit

    override fun stopService() = Unit
}
