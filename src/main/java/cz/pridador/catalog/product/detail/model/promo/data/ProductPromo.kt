/*
 * Maps a promo response into a model with the same six fields, copied one by one in a secondary
 * constructor.
 */
package cz.pridador.catalog.product.detail.model.promo.data

data class ProductPromo(
    val id: Int,
    val name: String,
    val img: String? = null,
    val count: Int,
    val price: String? = null,
    val isEnabled: Boolean
) {

    /**
     * Names the response type by its full package because it shares this class's simple name;
     * is_enabled becomes isEnabled here.
     */
    constructor(
        response: cz.pridador.catalog.product.detail.model.promo.response.ProductPromo
    ) : this(
        id = response.id,
        name = response.name,
        img = response.img,
        count = response.count,
        price = response.price,
        isEnabled = response.is_enabled
    )
}
