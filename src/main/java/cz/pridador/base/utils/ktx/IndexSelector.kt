package cz.pridador.base.utils.ktx

private object IndexSelector : (Pair<IndexedValue<Any?>, Any?>) -> Int {

    /**
     * Keys each pair by the index of its first value only.
     */
    override fun invoke(it: Pair<IndexedValue<Any?>, Any?>): Int {
        return it.first.index
    }
}
