package collections

/**
 * Implements a read-only iterator over the values of a [Commands2].
 */
internal class MapIterator<K, V>(
    map: Commands2<K, V>,
) : Iterator<V> {

    /**
     * Iteration starts at the map's firstKey and walks its hashMap entries.
     */
    private val entryIterator = EntryIterator(map.firstKey, map.hashMap)

    override fun hasNext() = entryIterator.hasNext()

    /**
     * Only each entry's value is exposed.
     */
    override fun next() = entryIterator.next().value
}
