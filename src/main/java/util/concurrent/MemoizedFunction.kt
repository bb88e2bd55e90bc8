/*
 * A one-argument function type with no added members.
 */
package util.concurrent

interface MemoizedFunction<in P, out R> : (P) -> R
