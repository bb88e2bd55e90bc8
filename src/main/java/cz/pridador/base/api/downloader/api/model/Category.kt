package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * The kind of content a download belongs to.
 */
@Serializable
enum class Category {
    EBOOK,
    AUDIOBOOK,
}
