/*
 * Pairs a nullable first string with a second string, both unchanged.
 */
package cz.pridador.base.web.fragment

object ToolbarPairCombiner {
    suspend operator fun invoke(first: String?, second: String): Pair<String?, String> =
        first to second
}
