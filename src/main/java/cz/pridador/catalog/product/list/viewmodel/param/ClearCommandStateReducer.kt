/*
 * Reducer that returns a fresh copy of the given state with every field left as it was; the
 * companion holds one shared instance.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal class ClearCommandStateReducer : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy()
    }

    companion object {
        val Instance = ClearCommandStateReducer()
    }
}
