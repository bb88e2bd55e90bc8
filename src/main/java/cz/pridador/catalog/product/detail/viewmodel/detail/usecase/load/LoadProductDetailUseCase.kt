/*
 * Builds the asynchronous pieces a product detail view needs: a banner flow, a chat search
 * collector and two timers. Callers supply the receiver scope (ProducerScope or CoroutineScope)
 * and, for the timers, the shared flow to signal on. The pieces share no state and need no call
 * order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.chat.common.viewmodel.usecase.ChatApplicableUseCase
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.scheduleAt
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableSharedFlow
import app.google.DeviceProvider
import chat.button.ChatButtonStore
import cz.pridador.base.config.RemoteConfig2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LoadProductDetailUseCase(
    private val deviceProvider: DeviceProvider,
    private val remoteConfig: RemoteConfig2,
    private val productDetailRepository: ProductDetailRepository,
    private val chatRepository: ChatButtonStore
) {

    suspend fun loadBetterDeviceBanner(
        productDetail: ProductDetail
    ) = flow<BetterDeviceBanner?> {
        // Collectors start with no banner. A banner follows only if the product is a mobile device
        // that the repository reports as better for this device.
        emit(null)

        val deviceParams = DeviceParams(
            deviceProvider.device().name,
            deviceProvider.device().model,
            deviceProvider.device().storageSizeInGigabytes
        )

        // Non-mobile products end the flow after the initial null, so the repository is never
        // queried.
        if (!productDetail.isMobileDevice) return@flow

        val productId = productDetail.product.id
        // When this is false, the flow completes having emitted only null.
        if (productDetailRepository.isBetterDevice(productId, deviceParams)) {
            emit(BetterDeviceBanner(true))
        }
    }

    suspend fun ProducerScope<Unit>.collectSearchResults(productDetail: ProductDetail) {
        chatRepository.search(productDetail.categoryId, listOf(productDetail.producerId))
            .catchAndPrint { this }
            .map {
                // Results are replaced by None when chat is not applicable
                processItem(ChatApplicableUseCase(remoteConfig) { it }, it ?: ChatSearchResult.None).first().let { applicable ->
                    if (applicable) it else ChatSearchResult.None
                }
            }.collect {
                // Each result, whether kept or replaced by None, sends one Unit. The producer
                // learns only that a result arrived, not what it was.
                send(Unit)
            }
    }

    suspend fun CoroutineScope.scheduleMessagesAtStartTime(productDetail: ProductDetail, channel: MutableSharedFlow<Unit>) {
        scheduleAt(productDetail.startTime) {
            // When the shared flow has no subscribers and no replay cache, this Unit is not kept.
            channel.emit(Unit)
        }
    }

    suspend fun CoroutineScope.scheduleMesagesAtEndTime(productDetail: ProductDetail, channel: MutableSharedFlow<Unit>) {
        scheduleAt(productDetail.endTime) {
            // This fires at the end time with the same signal as the start-time timer, so
            // subscribers cannot tell the two apart.
            channel.emit(Unit)
        }
    }
}
