package inject

/**
 * Hands out the builder of a checked-in Dagger component: for `X.Builder` it calls the static
 * `builder()` of the generated `DaggerX` in X's package, so the application names only the
 * component interface and its Builder.
 */
object ComponentBuilders {

    @JvmStatic
    fun <B : Any> create(builderType: Class<B>): B {
        val componentType = requireNotNull(builderType.enclosingClass) {
            "${builderType.name} is not nested in a component interface"
        }
        val generated = Class.forName(
            "${componentType.`package`.name}.Dagger${componentType.simpleName}",
            true,
            builderType.classLoader
        )
        return builderType.cast(generated.getMethod("builder").invoke(null))
    }
}
