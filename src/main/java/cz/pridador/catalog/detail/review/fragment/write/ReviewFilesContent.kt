/*
 * Content lambda that either skips its group or draws DetailWriteReviewFiles with the fragment's
 * viewModel.
 */
package cz.pridador.catalog.detail.review.fragment.write

import androidx.compose.runtime.Composer
import cz.pridador.catalog.detail.review.compose.DetailWriteReviewFiles
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ReviewFilesContent(
    private val fragment: DetailWriteReviewFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only if changed masked with 11 equals 2 and the composer is skipping; changed 3
        // masks to 3, so it draws.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DetailWriteReviewFiles(
                viewModel = fragment.viewModel,
                composer = composer,
                changed = 8
            )
        }
    }
}
