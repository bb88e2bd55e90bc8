/*
 * Serializable value describing one download: its ids, file name, status, category and progress,
 * which defaults to 0.
 */
package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Download(
    val id: String,
    val parentId: Int,
    val childId: Int,
    val fileName: String,
    val status: DownloadStatus,
    val progressPercent: Int = 0,
    val category: Category,
)
