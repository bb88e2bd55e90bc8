package resolve

/**
 * A resolver of Java classes to class descriptors
 */
class JavaClassResolver(
    val packageFragmentProvider: yv.g_2,
    private val javaResolverCache: wv.g_2
) {

    /**
     * Given a Java class, resolves it to a class descriptor
     * @param javaClass a java class to resolve
     * @return a class descriptor, or null if resolution failed
     */
    fun resolveClass(javaClass: cw.g_2) : mv.e_2? {
        val fqName = javaClass.e()
        // A SOURCE class with a known fqName comes straight from the resolver cache, skipping
        // structural resolution.
        if (fqName != null && javaClass.G() == cw.d0_2.SOURCE) {
            return javaResolverCache.a(fqName)
        }
        val outerClass = javaClass.g()
        return if (outerClass != null) {
            // Nested classes resolve their outer class first, recursively; any unresolved outer
            // class makes the result null.
            val parent = resolveClass(outerClass)
            parent?.K()?.f(javaClass.name, uv.d_2.FROM_JAVA_LOADER) as? mv.e_2
        } else {
            if (fqName == null) {
                return null
            }
            val parent = fqName.e()
            // Only the first fragment is consulted; none found yields null.
            packageFragmentProvider.c(parent).firstOrNull()?.let {
                (it as zv.h_2).v0(javaClass)
            }
        }
    }

}
