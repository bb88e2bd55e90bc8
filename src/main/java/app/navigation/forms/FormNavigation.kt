/*
 * Builds commands that open form screens; delivery takes a request code, contacts an optional
 * title.
 */
package app.navigation.forms

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

interface FormNavigation {

    fun personalDelivery(form: Form, requestCode: Int): NavCommand
    fun contacts(form: Form, title: String?): NavCommand
}
