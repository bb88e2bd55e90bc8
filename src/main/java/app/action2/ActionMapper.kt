package app.action2

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import form.mapping.toData

fun cz.pridador.base.utils.action.model.response.AppAction.toData() =
    AppAction(
        appLink = this.appLink,
        form = this.form?.toData() ?: Form(
            meta = Meta(href = this.href.orEmpty()),
            fields = emptyList(),
            status = name.orEmpty(),
            isPresent = true,
        ),
        name = this.name,
        originalName = this.secondaryLabel,
        isAvailable = this.enabled ?: true,
    )
