/*
 * Serializable holder that pairs a text with a map from string keys to AppAction values.
 */
package cz.pridador.base.utils.text.format.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class TextToBeFormatted(
    val text: String,
    val actions: Map<String, AppAction>,
)
