/*
 * Pairs each wear filter with an id and an array index.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

@Suppress("unused")
enum class WearType(val id: Int, val wearTypeArrayIndex: Int) {
    WEAR_TYPE_ALL(0, 0),
    WEAR_TYPE_NEW_ONLY(1, 1),
    WEAR_TYPE_USED_ONLY(2, 2)
}
