/*
 * Replaces the state's params with the captured value and keeps every other field unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams

internal class ParamsStateModifier(
    private val params: DynamicFormPickImageParams
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    override fun invoke(state: DynamicFormPickImageViewState) = state.copy(params = params)
}
