/*
 * Groups a title, homepage products and a scroll offset, defaulting to ScrollOffset().
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.widget.list.compose.ScrollOffset

data class HomepageProductList(
    val title: String,
    val products: List<HomepageProduct>,
    val scrollOffset: ScrollOffset = ScrollOffset()
)
