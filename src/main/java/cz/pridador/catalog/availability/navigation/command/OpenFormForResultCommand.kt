/*
 * Navigation command that opens the voucher availability filter screen for a result. Both forms go
 * into that screen's route, and the request code is passed unchanged to the router's
 * openForResult.
 */
package cz.pridador.catalog.availability.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.availability.fragment.CategoryVoucherAvailabilityFilterFragment

class OpenFormForResultCommand(
    private val form: Form,
    private val formNearest: Form,
    private val requestCode: Int
) : DialogRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        router.openForResult(target, CategoryVoucherAvailabilityFilterFragment.Route(form, formNearest), requestCode)
    }
}
