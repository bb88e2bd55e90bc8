/*
 * Maps a parameter list view state to a copy of itself, with every field kept unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal object ClearFilterStateModifier : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy()
    }
}
