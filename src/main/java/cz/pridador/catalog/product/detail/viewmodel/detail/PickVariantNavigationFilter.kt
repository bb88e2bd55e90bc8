/*
 * Handles the case PickVariantActionFilter leaves out. When a product's variant click action has
 * appLink catalogProductVariants, it emits a FormResultNavCommand built from the product's own
 * form and the action's form.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.navigation.command.FormResultNavCommand
import kotlinx.coroutines.flow.FlowCollector

class PickVariantNavigationFilter(
    private val downstream: FlowCollector<FormResultNavCommand>
) : FlowCollector<ProductDetail> {

    override suspend fun emit(value: ProductDetail) {
        // A null productVariantsInfo or onClick, or any other appLink, ends the chain and nothing
        // is emitted.
        value.productVariantsInfo
            ?.onClick
            ?.takeIf { it.appLink == "catalogProductVariants" }
            ?.let { FormResultNavCommand(value.self.form, it.form) }
            ?.let { downstream.emit(it) }
    }
}
