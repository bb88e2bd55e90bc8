/*
 * Shows the progress dialog. FormDataReducer and NavCommandReducer hide it again.
 */
package cz.pridador.base.dynamicform.viewmodel.form

/**
 * A single shared lambda; every other field is copied unchanged.
 */
val SetLoadingStateReducer: (DynamicFormViewState) -> DynamicFormViewState = {
    it.copy(
        progressDialogVisible = true
    )
}
