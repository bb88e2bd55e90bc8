/*
 * Declares the one intent the view model handles: the view has loaded, carrying its form.
 */
package cz.pridador.base.payment.viewmodel.recurring

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class RecurringIntent : MviIntent {

    data class OnViewLoaded(val form: Form) : RecurringIntent()
}
