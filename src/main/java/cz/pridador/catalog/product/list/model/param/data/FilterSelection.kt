/*
 * Holds value entries, each an Int valueId with a wearTypeArrayIndex, plus a selectedId.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterSelection(val values: List<Value>, val selectedId: Int) {
    data class Value(val valueId: Int, val wearTypeArrayIndex: Int)
}
