/*
 * Wraps a Form in an InfoFromFormDialogRoute and passes it to the inherited router. A result is
 * requested only when a request code was supplied.
 */
package cz.pridador.base.dialog.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dialog.fragment.InfoFromFormDialogFragment
import cz.pridador.base.navigation.command.ActivityRouterCommand
import cz.pridador.base.utils.form.model.data.Form

class FormNavCommand(
    private val form: Form,
    private val requestCode: Int?
) : ActivityRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val route = InfoFromFormDialogFragment.InfoFromFormDialogRoute(form)
        // A null requestCode means the caller expects nothing back, so the route is opened with a
        // plain open.
        if (requestCode != null) {
            router.openForResult(target, route, requestCode)
        } else {
            router.open(target, route)
        }
    }
}
