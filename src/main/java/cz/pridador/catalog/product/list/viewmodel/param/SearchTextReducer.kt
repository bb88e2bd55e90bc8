/*
 * Sets searchInput to the text given at construction and keeps every other field of the state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal class SearchTextReducer(
    private val searchText: String
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState =
        state.copy(
            searchInput = searchText
        )
}
