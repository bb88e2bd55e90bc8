/*
 * Marks the state as loading and leaves every other field unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.image

internal object LoadingStateModifier : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    override fun invoke(state: DynamicFormPickImageViewState) = state.copy(isLoading = true)
}
