/*
 * Contract for submitting a form and getting the resulting TwoFactorData as a Flow.
 */
package cz.pridador.base.net.api.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow

interface TwoFactorApi {
    fun loadTwoFactorForm(form: Form): Flow<TwoFactorData>
}
