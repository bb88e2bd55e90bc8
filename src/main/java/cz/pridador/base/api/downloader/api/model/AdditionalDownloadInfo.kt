package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * @param filePath Local path to save downloaded file in
 * @param sizeBytes Size of the file in bytes
 * @param repeatCount Indicates how many times the download was repeated
 */
@Serializable
data class AdditionalDownloadInfo(
    val url: String? = null,
    val filePath: String? = null,
    val childName: String,
    val parentName: String,
    val childOrderPosition: Int,
    val directoryPath: String,
    val sizeBytes: Int = 0,
    val downloadedSizeBytes: Int = 0,
    val dateAdded: Long,
    val repeatCount: Int = 0,
    val drmType: DrmType = DrmType.NONE
)
