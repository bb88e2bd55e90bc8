/*
 * Defines the two list filters, each pairing a display title with whether it is currently
 * selected.
 */
package cz.pridador.media.audio.model

import cz.pridador.base.utils.resource.StringResource

/**
 * Because the interface is sealed, callers can match All and OnlyDownloaded exhaustively.
 */
sealed interface Filter {

    val title: StringResource
    val selected: Boolean

    data class All(override val title: StringResource, override val selected: Boolean): Filter
    data class OnlyDownloaded(override val title: StringResource, override val selected: Boolean): Filter
}
