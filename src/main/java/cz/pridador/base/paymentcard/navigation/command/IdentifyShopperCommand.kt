/*
 * Navigation command that, when executed, opens the shopper identification dialog activity over
 * the target activity and passes it the form given at construction.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.activity.IdentifyShopperDialogActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

class IdentifyShopperCommand(val form: Form) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        IdentifyShopperDialogActivity.startActivity(target, form);
    }
}
