/*
 * A stateless singleton reducer, so applying it twice gives the same state as applying it once.
 */
package cz.pridador.catalog.product.list.viewmodel.param

/**
 * Sets [ParamListViewState.locationAcquired] to true.
 */
internal object FlagResetStateModifier : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState) =
        state.copy(locationAcquired = true)
}
