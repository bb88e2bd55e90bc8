package cz.pridador.catalog.product.list.viewmodel.param

// Returns an unchanged copy of the state.
internal object ResetStateModifier : Function1<ParamListViewState, ParamListViewState> {
  /**
   * copy() with no arguments keeps every field of the input state.
   */
  override fun invoke(stateModifier: ParamListViewState): ParamListViewState {
    return stateModifier.copy()
  }
}
