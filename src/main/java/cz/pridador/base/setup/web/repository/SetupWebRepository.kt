/*
 * Declares the age verification operations: loading the form from a URL, pinging, and submitting a
 * form, with a flow that reports a boolean outcome.
 */
package cz.pridador.base.setup.web.repository

import cz.pridador.base.setup.web.model.data.AgeVerification
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow

interface SetupWebRepository {

    fun getAgeVerificationForm(url: String): Flow<AgeVerification>

    suspend fun ping()

    fun setAgeVerification(form: Form): Flow<Boolean>
}
