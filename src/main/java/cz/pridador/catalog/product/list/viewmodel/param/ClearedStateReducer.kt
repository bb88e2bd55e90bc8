/*
 * Returns an unchanged copy of the state, an equal new ParamListViewState.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal object ClearedStateReducer : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState =
        state.copy()
}
