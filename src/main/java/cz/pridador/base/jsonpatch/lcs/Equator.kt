package cz.pridador.base.jsonpatch.lcs

/**
 * Equivalence relationship on objects for diffing
 *
 * @param T type on objects
 */
interface Equator<T> {
    /**
     * DefaultEquator implements this with equals and hashCode, handling null separately.
     */
    fun equate(pObject1: T, pObject2: T): Boolean

    fun hash(pObject: T): Int
}
