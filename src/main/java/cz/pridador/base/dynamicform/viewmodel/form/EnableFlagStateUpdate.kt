/*
 * Returns a copy of the view state with the progress dialog shown and all other fields kept.
 */
package cz.pridador.base.dynamicform.viewmodel.form

object EnableFlagStateUpdate: Function1<DynamicFormViewState, DynamicFormViewState> {
    override fun invoke(viewState: DynamicFormViewState): DynamicFormViewState = viewState.copy(
        progressDialogVisible = true
    )
}
