package cz.pridador.base.api.downloader.api.model

/**
 * Provides the [AdditionalDownloadInfo] of a download.
 */
interface AdditionalDownloadInfoEntity {
    /**
     * Non-null, so every implementing entity must supply download info.
     */
    val additionalInfo: AdditionalDownloadInfo
}
