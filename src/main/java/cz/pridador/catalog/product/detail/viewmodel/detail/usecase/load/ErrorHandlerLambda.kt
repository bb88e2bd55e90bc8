/*
 * Error handler for chat search result collectors that ignores the throwable and emits nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<ChatSearchResult>.handleError(throwable: Throwable) {
    // Do nothing
}
