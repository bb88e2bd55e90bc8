package cz.pridador.catalog.product.list.viewmodel.param

// Returns an unchanged copy of the state.
internal object ResetStateModifierAlt : Function1<ParamListViewState, ParamListViewState> {
  /**
   * copy() with no arguments keeps every field of the input state.
   */
  override fun invoke(state: ParamListViewState): ParamListViewState {
    return state.copy()
  }
}
