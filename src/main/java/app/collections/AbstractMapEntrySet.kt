package app.collections

abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    // Membership is decided by the backing map's entry lookup.
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
    /**
     * Final so that subclasses decide membership only through containsEntry.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    override fun remove(element: E): Boolean = super.remove(element)
}
