package navigation.dialog

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

interface DialogNavigation {
    /**
     * The request code is nullable (no result expected). The overload below takes an
     * InfoDialogParams instead.
     */
    fun infoDialog(form: Form, requestCode: Int?): NavCommand
    fun infoDialog(infoDialogParams: InfoDialogParams): NavCommand
}
