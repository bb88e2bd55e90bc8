package cz.pridador.catalog.product.list.viewmodel.param

internal object ClearFilterStateModifier : (ParamListViewState) -> ParamListViewState {

    /**
     * Returns a new state equal to the input; no field is changed.
     */
    override fun invoke(stateModifier: ParamListViewState): ParamListViewState {
        return stateModifier.copy()
    }
}
