/*
 * Implements DialogNavigation by wrapping each argument set in a navigation command object; no
 * navigation happens here, the caller dispatches the returned command.
 */
package app.dialog2

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.dialog.navigation.command.FormNavCommand
import cz.pridador.base.dialog.navigation.command.InfoDialogNavCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

import navigation.dialog.DialogNavigation

class InfoDialogNavigation : DialogNavigation {

    override fun infoDialog(infoDialogParams: InfoDialogParams): NavCommand {
        return InfoDialogNavCommand(infoDialogParams)
    }

    /**
     * Form overload: the optional requestCode is passed to FormNavCommand unchanged, including
     * null.
     */
    override fun infoDialog(form: Form, requestCode: Int?): NavCommand {
        return FormNavCommand(form, requestCode)
    }
}
