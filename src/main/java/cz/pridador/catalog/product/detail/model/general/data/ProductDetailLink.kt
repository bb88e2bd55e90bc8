/*
 * Holds one named URL, as listed by ProductDetailFooter.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductDetailLink(
    val name: String,
    val url: String
) {
    /**
     * Builds this from the response-layer link by copying name and url unchanged.
     */
    constructor(link: cz.pridador.catalog.product.detail.model.general.response.ProductDetailLink) : this(
        name = link.name,
        url = link.url
    )
}
