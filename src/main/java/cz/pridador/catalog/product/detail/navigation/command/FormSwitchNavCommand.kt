package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.fragment.VariantsFilterFragment

/**
 * Switches the variants screen to the variant filter of the same forms; the switch keeps a back
 * stack entry, so leaving the filter returns to the list.
 */
class FormSwitchNavCommand(
    private val productForm: Form?,
    private val variantsForm: Form,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.switch(target, VariantsFilterFragment.VariantsFilterRoute(productForm, variantsForm))
    }
}
