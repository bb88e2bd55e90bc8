/*
 * Fills a lazy list with a pinned sticky header and then eight single items, each drawing a fixed
 * composable lambda; the order of these calls is the order of rows on screen.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

/**
 * stickyHeader is used here under an opt-in to ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
private object LazyScreenBuilder : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader(content = ComposableLambdas.lambda2)
        scope.item(content = ComposableLambdas.lambda3)
        scope.item(content = ComposableLambdas.lambda4)
        scope.item(content = ComposableLambdas.lambda5)
        scope.item(content = ComposableLambdas.lambda6)
        scope.item(content = ComposableLambdas.lambda7)
        scope.item(content = ComposableLambdas.lambda8)
        scope.item(content = ComposableLambdas.lambda9)
        scope.item(content = ComposableLambdas.lambda10)
    }
}
