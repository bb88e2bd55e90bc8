/*
 * Mirrors the response-model WebTerms; the internal constructor copies its articleUrl and action
 * across.
 */
package cz.pridador.base.web.model.data

import cz.pridador.base.form.model.response.Action

data class WebTerms(
    val articleUrl: String,
    val action: Action
) {
    internal constructor(webTerms: cz.pridador.base.web.model.response.WebTerms) : this(
        articleUrl = webTerms.articleUrl,
        action = webTerms.action
    )
}
