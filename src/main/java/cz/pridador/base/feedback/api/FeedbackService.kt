/*
 * Defines the feedback contract: forms and sections arrive as Flows, while sending a filled form
 * is a single suspend call.
 */
package cz.pridador.base.feedback.api

import cz.pridador.base.feedback.model.data.section.FeedbackSection
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow

interface FeedbackService {
    fun loadFeedbackForm(appAction: AppAction): Flow<Form>
    fun loadFeedbackSections(commodityId: Int?, orderId: String?): Flow<FeedbackSection>
    suspend fun sendFeedbackForm(form: Form)
}
