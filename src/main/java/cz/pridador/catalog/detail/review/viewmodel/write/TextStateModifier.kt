/*
 * State reducer that replaces only the title with the string given at construction and keeps all
 * other fields.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

internal class TextStateModifier(private val title: String) : Function1<DetailWriteReviewViewState, DetailWriteReviewViewState> {
    override fun invoke(state: DetailWriteReviewViewState) =
        state.copy(
            title = title,
        )
}
