/*
 * Cache contract that returns the value for a key, using the supplied function to compute it.
 */
package util.concurrent

interface ValueCache<in K, V> {
    fun getOrCompute(key: K, compute: () -> V): V
}
