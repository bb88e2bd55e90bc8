/*
 * Sends a value to the channel, and for index 0 only, the result of onVariantLoaded() follows it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import kotlinx.coroutines.channels.SendChannel

private suspend inline fun SendChannel<Any?>.sendItems(value: Any?, index: Int, transformer: LoadProductDetailUseCase) {
    send(value)
    if (index == 0) {
        send(transformer.onVariantLoaded())
    }
}
