/*
 * Declares form submission that passes the prepared HTTP statement to a caller's handler for the
 * result.
 */
package formapi

import cz.pridador.base.utils.form.model.data.Form
import io.ktor.client.statement.HttpStatement

/**
 * Interface for FormAPI service
 */
interface FormService {

    suspend fun <T : Any?> submitForm(form: Form, handler: suspend (HttpStatement) -> T): T

}
