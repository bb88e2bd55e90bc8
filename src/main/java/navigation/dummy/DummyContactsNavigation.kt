/*
 * Answers both form-driven routes, contacts and personal delivery, with the dummy home command,
 * ignoring the form, the title and the request code.
 */
package navigation.dummy

import app.navigation.forms.FormNavigation
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.ktx.dummyHome

class DummyContactsNavigation : FormNavigation {

    override fun contacts(form: Form, title: String?): NavCommand = NavCommand.dummyHome()

    override fun personalDelivery(form: Form, requestCode: Int): NavCommand = NavCommand.dummyHome()
}
