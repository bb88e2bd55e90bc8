package cz.pridador.catalog.product.list.viewmodel.param

internal object SetLoadedStateModifier : (ParamListViewState) -> ParamListViewState {

    /**
     * Sets progressDialogVisible to true and keeps every other field.
     */
    override fun invoke(stateModifier: ParamListViewState): ParamListViewState {
        return stateModifier.copy(progressDialogVisible = true)
    }
}
