/*
 * Shows an info dialog that lists product names beneath a localized message.
 */
package cz.pridador.catalog.shoppinglist.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import navigation.dialog.DialogNavigation
import app.resourceids.StringIds

class ProductsInfoCommand(
    private val productsEntities: List<ProductEntity>,
    private val dialogNavigationRouter: DialogNavigation
): NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The names are joined with comma and br tags, so "Milk" and "Bread" give
        // "Milk,<br/>Bread". An empty list gives an empty string, which leaves only the message
        // and a trailing "<br/>".
        val message = productsEntities
            .joinToString(separator = ",<br/>") { product ->
                product.product.name
            }
        // The title stays a resource id, but the message is resolved now from the activity's
        // strings, because it mixes localized text with product names. The dialog command runs at
        // once.
        dialogNavigationRouter
            .infoDialog(InfoDialogParams.Close(AndroidStringResource.fromInt(StringIds.productsInfoTitle), InfoDialogParams.MessageType.TypeStringResource(
                StringResource.fromString(
                    target.getString(StringIds.productsInfoMessage)+"<br/>"+message
                )
            )))
            .execute(target)
    }
}
