/*
 * Turns each activity result event into a minimum-amount-confirmed action. The action pairs the
 * event's request code with product parameters read from the fragment's arguments and with a buy
 * type chosen from that code.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle

class ProductParamsCollector(
    private val collector: FlowCollector<ProductDetailAction.OnMinimumAmountConfirmed>,
    private val fragment: ProductDetailFragment,
) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {
    override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
        // The parameters are decoded again on every event from the bundle stored under the
        // ProductDetailParams key. requireNotNull throws IllegalArgumentException when the
        // fragment has no arguments or no such bundle, so the fragment must have been created with
        // them.
        val productParams: ProductDetailParams = requireNotNull(
            fragment.arguments?.let { arguments ->
                arguments.getBundle("ProductDetailParams")?.let { bundle ->
                    decodeFromBundle(
                        BundleCodec(BundleSerializers),
                        bundle,
                        ProductDetailParams::class,
                        0,
                    ) as ProductDetailParams
                }
            }
        )
        // Request code 1 stands for a regular purchase, anything else for a fast order.
        val buyType = if (value.requestCode == 1) {
            BuyType.BUY
        } else {
            BuyType.FAST_ORDER
        }
        // The raw request code is passed along as well: requestCode 1 yields BUY with requestCode
        // 1, and requestCode 2 yields FAST_ORDER with requestCode 2.
        collector.emit(
            ProductDetailAction.OnMinimumAmountConfirmed(
                args = productParams,
                buyType = buyType,
                requestCode = value.requestCode,
            )
        )
    }
}
