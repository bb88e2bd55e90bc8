/*
 * A one-argument function that also offers a Boolean test on the same argument type.
 */
package util.concurrent

interface PredicateFunction<in P, out R> : (P) -> R {
    fun test(p: P): Boolean
}
