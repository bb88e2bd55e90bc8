package cz.pridador.catalog.detail.misc.viewmodel.peltavio

@PublishedApi
internal object ResetStateModifier : (ViewState) -> ViewState {
    /**
     * Returns a new instance equal to the input; no field changes.
     */
    override fun invoke(state: ViewState) = state.copy()
}
