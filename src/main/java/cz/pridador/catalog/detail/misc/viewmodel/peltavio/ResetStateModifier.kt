/*
 * Stateless reducer returning copy() of the view state, a new instance with every field equal to
 * the input's.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
@PublishedApi
internal object ResetStateModifier : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy()
}
