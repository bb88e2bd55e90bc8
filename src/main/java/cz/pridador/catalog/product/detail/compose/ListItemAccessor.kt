package cz.pridador.catalog.product.detail.compose

class ListItemAccessor(
        private val items: List<*>
) : kotlin.jvm.functions.Function1<Int, Any?> {
    // Reads the item at the index, but items have no content type
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside the list, even though the item is
        // discarded.
        items[index]
        return null
    }
}
