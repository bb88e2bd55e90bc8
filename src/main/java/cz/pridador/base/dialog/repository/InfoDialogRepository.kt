/*
 * Declares how info dialog data for a Form is loaded: the whole dialog with one suspending call,
 * and its formatted text as a Flow.
 */
package cz.pridador.base.dialog.repository

import cz.pridador.base.dialog.model.data.InfoDialog
import cz.pridador.base.dialog.model.data.InfoDialogFormattedTextData
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow

interface InfoDialogRepository {

    suspend fun getInfoDialog(form: Form): InfoDialog

    fun getInfoDialogFormattedText(form: Form): Flow<InfoDialogFormattedTextData>
}
