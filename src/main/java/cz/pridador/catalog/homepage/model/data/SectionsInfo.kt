/*
 * Holds a nullable section list plus the first visible item and its offset.
 */
package cz.pridador.catalog.homepage.model.data

data class SectionsInfo(
    val sections: List<Section>?,
    val firstVisibleItem: Int,
    val firstVisibleItemOffset: Int
)
