/*
 * Lets any wrapping type expose the Download it carries through one property.
 */
package cz.pridador.base.api.downloader.api.model

interface DownloadEntity {
    val download: Download
}
