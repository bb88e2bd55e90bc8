/*
 * Pairs a Download with its AdditionalDownloadInfo and implements both entity interfaces, so code
 * expecting either one can take it.
 */
package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadWithAdditionalInfo(
    override val download: Download,
    override val additionalInfo: AdditionalDownloadInfo,
) : DownloadEntity, AdditionalDownloadInfoEntity
