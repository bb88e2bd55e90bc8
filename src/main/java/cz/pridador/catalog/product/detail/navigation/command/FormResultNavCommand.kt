package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.fragment.ProductVariantsFragment

/**
 * Opens the product variants screen for the variants form; the product form marks the variant
 * shown now (null when there is none).
 */
class FormResultNavCommand(
    private val productForm: Form?,
    private val variantsForm: Form,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, ProductVariantsFragment.ProductVariantsRoute(productForm, variantsForm))
    }
}
