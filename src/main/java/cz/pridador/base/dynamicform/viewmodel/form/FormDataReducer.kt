/*
 * Builds a state transformer that installs freshly loaded render data and the form to submit, and
 * hides the progress dialog.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

typealias FormDataReducer = (DynamicFormViewState) -> DynamicFormViewState
/**
 * A null form still overwrites formForSubmit. Fields not named here keep their old values through
 * copy.
 */
fun FormDataReducer(data: RenderData, form: Form?): FormDataReducer = {
    it.copy(
        formForSubmit = form,
        renderData = DataResult.Success(data),
        progressDialogVisible = false
    )
}
