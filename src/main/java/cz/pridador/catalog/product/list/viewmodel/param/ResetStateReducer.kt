package cz.pridador.catalog.product.list.viewmodel.param

/**
 * Returns an unchanged copy of the state.
 * */
object ResetStateReducer : (ParamListViewState) -> ParamListViewState {

    /**
     * No field is cleared or changed; every value carries over as it is.
     */
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy()
    }

}
