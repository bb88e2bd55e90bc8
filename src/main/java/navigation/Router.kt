/*
 * Implements GalsaLixNavigator with no state: each deliveryAvailable call wraps the given params
 * in a new GalsaLixCommand, and the injectable empty constructor needs no dependencies.
 */
package navigation

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.deliveryavail.navigation.command.GalsaLixCommand
import delivery.GalsaLixNavigator
import javax.inject.Inject

/**
 * Opens the delivery availability screen of a product.
 */
class Router @Inject constructor() : GalsaLixNavigator {
    override fun deliveryAvailable(params: GalsaLixParams): NavCommand = GalsaLixCommand(params)
}
