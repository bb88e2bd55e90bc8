/*
 * Serializable feedback section holding a list of app actions plus its title, description and two
 * labels.
 */
package cz.pridador.base.feedback.model.reponse

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSection(
  val resources: List<AppAction>,
  val title: String,
  val description: String,
  val sectionLabel: String,
  val switchLabel: String
)
