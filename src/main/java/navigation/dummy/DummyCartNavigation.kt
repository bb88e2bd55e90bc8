/*
 * Fulfils cart navigation and the used-product dialog launcher without real screens: cart() yields
 * a plain dummy command, the widget entry leads to the dummy home target, and the dialog launcher
 * does nothing.
 */
package navigation.dummy

import android.content.Context
import android.os.ResultReceiver
import cart.usedproduct.UsedProductDialogLauncher
import cz.pridador.base.api.cart.content.api.model.data.UsedProductDialogInfo
import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.ktx.dummy
import cz.pridador.base.utils.navigation.ktx.dummyHome
import navigation.cart.CartNavigation

class DummyCartNavigation : CartNavigation, UsedProductDialogLauncher{
    override fun cart(): NavCommand {
        return NavCommand.dummy()
    }
    override fun widgetCart(): FromWidgetNavCommand = FromWidgetNavCommand.dummyHome()

    /**
     * The body is empty, so no dialog opens and the receiver is never called back.
     */
    override fun startUsedProductConfirmationDialog(context: Context, info: UsedProductDialogInfo, receiver: ResultReceiver) {
    }
}
