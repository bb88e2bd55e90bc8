package cz.pridador.base.wizard.compose

/**
 * Picks the action to run by comparing the two page indexes; returns null when they are equal.
 */
internal class PageDirectionSelector(
    private val forward: () -> Unit,
    private val backward: () -> Unit,
) {

    /**
     * Returns null when the indexes match, so no action runs.
     */
    suspend operator fun invoke(
        pageIndex: Int,
        oldPageIndex: Int,
    ): (() -> Unit)? = when {
        pageIndex < oldPageIndex -> forward
        pageIndex > oldPageIndex -> backward
        else -> null
    }
}
