/*
 * Navigation command that, when executed on a FragmentActivity, opens the category availability
 * filter screen through the inherited router and passes it the form given at construction.
 */
package cz.pridador.catalog.availability.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.availability.fragment.CategoryAvailabilityFilterFragment

class OpenFormCommand(
    private val form: Form
) : DialogRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, CategoryAvailabilityFilterFragment.Route(form))
    }
}
