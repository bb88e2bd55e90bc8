package cz.pridador.base.utils.ktx

/**
 * Default comparator: plain == equality, so two nulls count as equal.
 */
internal object ValueEqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        return p1 == p2
    }
}
