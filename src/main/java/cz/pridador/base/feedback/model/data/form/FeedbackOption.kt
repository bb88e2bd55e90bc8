/*
 * Pairs an option name with its boolean on or off value.
 */
package cz.pridador.base.feedback.model.data.form

data class FeedbackOption(val name: String, val value: Boolean)
