package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * The kind of content a download belongs to; [id] is the content type id of app.download2.ContentType.
 */
@Serializable
enum class Category(val id: Int) {
    EBOOK(1001),
    AUDIOBOOK(1002),
}
