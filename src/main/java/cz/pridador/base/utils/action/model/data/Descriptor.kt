package cz.pridador.base.utils.action.model.data

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import form.mapping.toData
import kotlinx.serialization.Serializable

@Serializable
data class Descriptor constructor(
    private val initHref: String?,
    val action: AppAction? = null,
) {

    /**
     * Built lazily, so it exists only once href is missing; later failed reads rethrow this same
     * instance.
     */
    private val hrefError by lazy { RuntimeException("API has sent href of Descriptor as null, which it has not been before") }

    // Falls back to the href of the action's form when the API sent no href
    val href: String
        get() = initHref ?: action?.form?.meta?.href ?: throw hrefError

    /**
     * An action exists only when appLink is present. Without a response form, one is built from
     * the descriptor href with no fields and always valid. The action is enabled unless the
     * descriptor's enabled flag is false.
     */
    constructor(descriptor: cz.pridador.base.utils.action.model.response.Descriptor) : this(
        initHref = descriptor.href,
        action = descriptor.appLink?.let {
            AppAction(
                appLink = it,
                form = descriptor.form?.toData()
                    ?: Form(
                        Meta(descriptor.href),
                        emptyList(),
                        "",
                        true
                    ),
                name = descriptor.name,
                secondaryLabel = descriptor.secondaryLabel,
                enabled = descriptor.enabled ?: true
            )
        }
    )

    companion object {

        const val TAG = "Descriptor"

        fun cz.pridador.base.utils.action.model.response.Descriptor.toData(): Descriptor = Descriptor(this)
    }
}
