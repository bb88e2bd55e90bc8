package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.fragment.ProductVariantsFragment

/**
 * Opens the product variants screen for a result (the picked variant's form) for the variants
 * form; the product form marks the variant shown now (null when there is none).
 */
class FormResultNavCommand(
    private val productForm: Form?,
    private val variantsForm: Form,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Not 638: the detail closes itself on a non-OK result of that request; a dismissed list must not.
        router.openForResult(target, ProductVariantsFragment.ProductVariantsRoute(productForm, variantsForm), 639)
    }
}
