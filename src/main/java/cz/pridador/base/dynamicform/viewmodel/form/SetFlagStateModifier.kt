/*
 * Returns the state with the progress dialog shown, and nothing else changes.
 */
package cz.pridador.base.dynamicform.viewmodel.form

internal object SetFlagStateModifier : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState = state.copy(
        progressDialogVisible = true
    )
}
