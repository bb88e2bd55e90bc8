/*
 * Pairs a carousel scroll position with its price killer list; both have defaults, the list
 * starting as DataResult.Empty.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.compose.ScrollOffset

data class PriceKillerCarousel(
    val scrollOffset: ScrollOffset = ScrollOffset(),
    val priceKillers: DataResult<PriceKillerProducts> = DataResult.Empty,
)
