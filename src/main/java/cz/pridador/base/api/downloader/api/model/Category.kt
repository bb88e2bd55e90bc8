package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * The kind of content a download belongs to. Stored by name, so renaming a constant breaks
 * decoding of existing rows.
 */
@Serializable
enum class Category {
    EBOOK,
    AUDIOBOOK,
}
