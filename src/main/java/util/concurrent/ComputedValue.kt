/*
 * A zero-argument value supplier with no added members.
 */
package util.concurrent

interface ComputedValue<out T> : () -> T
