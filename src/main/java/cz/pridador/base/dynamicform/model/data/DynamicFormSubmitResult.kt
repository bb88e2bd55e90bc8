/*
 * Describes what a dynamic form submission can lead to: a success message, a new form to show or
 * to fetch, a next step given as a deep link or an app action, or an empty result.
 */
package cz.pridador.base.dynamicform.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form

sealed class DynamicFormSubmitResult {
    data class SuccessWithMessage(val message: String) : DynamicFormSubmitResult()
    data class ShowNewForm(val form: Form) : DynamicFormSubmitResult()
    data class FetchNewForm(val form: Form) : DynamicFormSubmitResult()
    data class NextStepDeepLink(val deepLink: String) : DynamicFormSubmitResult()
    data class NextStepAction(val action: AppAction) : DynamicFormSubmitResult()
    object Empty : DynamicFormSubmitResult()
}
