package cz.pridador.catalog.product.list.viewmodel.param

internal class ClearCommandStateReducer : (ParamListViewState) -> ParamListViewState {
    override fun invoke(stateModifier: ParamListViewState): ParamListViewState {
        return stateModifier.copy()
    }

    companion object {
        /**
         * The reducer keeps no fields, so one shared instance serves every caller.
         */
        val Instance = ClearCommandStateReducer()
    }
}
