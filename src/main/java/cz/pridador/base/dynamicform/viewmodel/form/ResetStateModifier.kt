/*
 * Returns the state with its render data set back to idle loading, leaving every other field
 * unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateModifier : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState = state.copy(
        renderData = DataResult.Loading.Idle
    )
}
