/*
 * Implements DeliveryNavigator by wrapping the request code and optional delivery id into an
 * OpenSuggestForResultCommand, keeping no state of its own.
 */
package navigation.delivery

import checkout.delivery.DeliveryNavigator
import cz.pridador.base.delivery.suggest.navigation.commnad.OpenSuggestForResultCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class DeliverySuggestNavigator() : DeliveryNavigator {

    override fun deliverySuggest(
        requestCode: Int,
        deliveryId: Int?,
    ): NavCommand {
        return OpenSuggestForResultCommand(requestCode, deliveryId)
    }
}
