package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * The kind of content a download holds; [id] is its number in the old downloads database.
 */
@Serializable
enum class Category(val id: Int) {
    EBOOK(1),
    AUDIOBOOK(2),
}
