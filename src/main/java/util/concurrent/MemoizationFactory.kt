/*
 * One factory for memoized functions, predicates, lazy and defaulted values, caches, cache
 * factories and computed values, so callers can get all of them from a single implementation.
 */
package util.concurrent

interface MemoizationFactory {
    fun <K, V> createMemoized(function: (K) -> V): MemoizedFunction<K, V>
    fun <K, V> createPredicate(predicate: (K) -> V): PredicateFunction<K, V>
    fun <T> createLazyValue(compute: () -> T): ComputableValue<T>
    /**
     * Besides compute, takes a fallback from a Boolean to a value and a consumer that receives a
     * value.
     */
    fun <T> createCancellableValue(
        compute: () -> T,
        fallback: (Boolean) -> T,
        postCompute: (T) -> Unit
    ): ComputableValue<T>

    fun <T> createValueWithDefault(
        compute: () -> T,
        default: T
    ): ComputableValue<T>

    fun <K, V> createCache(): ValueCache<K, V>

    fun <K, V> createCacheFactory(): CacheFactory<K, V>

    fun <T> compute(compute: () -> T): T

    fun <T> createComputedValue(compute: () -> T): ComputedValue<T>
}
