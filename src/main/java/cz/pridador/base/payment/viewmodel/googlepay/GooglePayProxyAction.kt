/*
 * Inputs for the Google Pay proxy flow: one carries the loaded form, the other an activity
 * result's codes and optional data.
 */
package cz.pridador.base.payment.viewmodel.googlepay

import android.content.Intent
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class GooglePayProxyAction : MviIntent
{
    data class OnViewLoaded(val form: Form) : GooglePayProxyAction()
    data class OnActivityResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : GooglePayProxyAction()
}
