package cz.pridador.base.jsonpatch.lcs

/**
 * Default equator
 *
 *
 * This equator uses the equals/hashCode methods provided by the compared
 * objects.
 *
 * @param T type of compared objects
 */
class DefaultEquator<T> private constructor() : Equator<T> {
    override fun equate(pObject1: T, pObject2: T): Boolean {
        // Two nulls are equal through the identity check; null never equals a non-null.
        return pObject1 === pObject2 || (pObject1 != null
                && pObject1 == pObject2)
    }

    override fun hash(pObject: T): Int {
        return if (null == pObject) -1 else pObject.hashCode()
    }

    private fun readResolve(): Any = INSTANCE

    companion object {
        val INSTANCE: DefaultEquator<*> = DefaultEquator<Any>()
        /**
         * The unchecked cast holds because equate and hash use only Any methods.
         */
        fun <T> defaultEquator(): DefaultEquator<T> = INSTANCE as DefaultEquator<T>
    }
}
