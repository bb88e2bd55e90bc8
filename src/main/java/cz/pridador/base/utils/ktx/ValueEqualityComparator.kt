/*
 * Compares two values with ==, so two nulls count as equal.
 */
package cz.pridador.base.utils.ktx

internal object ValueEqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return first == second
    }
}
