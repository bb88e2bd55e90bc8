/*
 * Pairs an article URL with the action attached to it.
 */
package cz.pridador.base.web.model.response

import cz.pridador.base.form.model.response.Action

data class WebTerms(
    val articleUrl: String,
    val action: Action,
)
