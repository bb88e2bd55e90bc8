package cz.pridador.catalog.product.list.viewmodel.param

object ResetFlagsStateModifier : (ParamListViewState) -> ParamListViewState {
    // Returns an unchanged copy of the state.
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy()
    }
}
