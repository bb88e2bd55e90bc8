/*
 * Selects the index carried by a pair's first element, ignoring both values.
 */
package cz.pridador.base.utils.ktx

private object IndexSelector : (Pair<IndexedValue<Any?>, Any?>) -> Int {

    override fun invoke(pair: Pair<IndexedValue<Any?>, Any?>): Int {
        return pair.first.index
    }
}
