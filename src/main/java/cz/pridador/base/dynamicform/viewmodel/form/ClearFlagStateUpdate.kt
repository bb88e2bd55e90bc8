/*
 * Returns a copy of the view state with the progress dialog hidden and all other fields kept.
 */
package cz.pridador.base.dynamicform.viewmodel.form

object ClearFlagStateUpdate: Function1<DynamicFormViewState, DynamicFormViewState> {
    override fun invoke(viewState: DynamicFormViewState): DynamicFormViewState = viewState.copy(
        progressDialogVisible = false
    )
}
