/*
 * Converts a response-layer AppAction into the data-layer AppAction, filling missing fields with
 * defaults.
 */
package app.action2

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import form.mapping.toData

/**
 * With no form in the response, a valid empty form is built from href and name, and a missing
 * enabled flag counts as true.
 */
fun cz.pridador.base.utils.action.model.response.AppAction.toData() =
    AppAction(
        appLink = this.appLink,
        form = this.form?.toData() ?: Form(
            meta = Meta(href = this.href.orEmpty()),
            values = emptyList(),
            title = name.orEmpty(),
            isValid = true,
        ),
        name = this.name,
        secondaryLabel = this.secondaryLabel,
        enabled = this.enabled ?: true,
    )
