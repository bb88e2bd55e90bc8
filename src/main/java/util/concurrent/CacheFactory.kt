/*
 * Marker interface with no members, with a contravariant key type and a covariant value type.
 */
package util.concurrent

interface CacheFactory<in K, out V>
