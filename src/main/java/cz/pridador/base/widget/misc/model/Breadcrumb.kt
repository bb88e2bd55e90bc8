/*
 * Models a breadcrumb item as either a text title or an icon, each optionally holding an
 * AppAction, and serializes both variants through a registry that pairs each subclass with its
 * generated serializer.
 */
package cz.pridador.base.widget.misc.model

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.serialization.SerializerRegistry.Entry
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

/**
 * Model pro breadcrumb
 */
@Serializable(with = Breadcrumb.BreadcrumbSerializer::class)
sealed class Breadcrumb {
    /**
     * Both variants default this to null when it is omitted.
     */
    abstract val data: AppAction?

    @Serializable
    data class Text(
        val title: String,
        override val data: AppAction? = null,
    ) : Breadcrumb()

    /**
     * The icon is a plain Int that defaults to 0.
     */
    @Serializable
    data class Icon(
        val icon: Int = 0,
        override val data: AppAction? = null,
    ) : Breadcrumb()

    /**
     * Each new Breadcrumb subclass needs its own Entry here to be registered with its serializer.
     */
    object BreadcrumbSerializer : SerializerRegistry<Breadcrumb>(
        "cz.pridador.base.widget.misc.model.Breadcrumb",
        listOf(
            Entry(Text::class, Text.serializer()),
            Entry(Icon::class, Icon.serializer()),
        )
    )
}
