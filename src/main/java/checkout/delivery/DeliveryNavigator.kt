package checkout.delivery

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Builds navigation commands for delivery selection, and deliveryId may be null.
 */
interface DeliveryNavigator {

    /**
     * @return Navigation command for delivery suggest.
     */
    fun deliverySuggest(requestCode: Int, deliveryId: Int?): NavCommand
}
