/*
 * Declares a single mapping from delivery-availability parameters to a navigation command.
 */
package delivery

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.utils.navigation.command.NavCommand

interface GalsaLixNavigator {

    fun deliveryAvailable(params: GalsaLixParams): NavCommand

}
