package cz.pridador.catalog.product.list.viewmodel.param

// Returns an unchanged copy of the state
object ClearStateModifier : (ParamListViewState) -> ParamListViewState {

    /**
     * Data class copy is shallow, so nested values stay shared.
     */
    override fun invoke(input: ParamListViewState): ParamListViewState = input.copy()
}
