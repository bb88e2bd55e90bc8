/*
 * A zero-argument value supplier that can also report whether its value is already computed.
 */
package util.concurrent

interface ComputableValue<out T> : () -> T {
    fun isComputed(): Boolean
}
