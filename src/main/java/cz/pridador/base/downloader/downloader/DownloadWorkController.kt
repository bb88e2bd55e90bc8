/*
 * Starts and stops background download work.
 */
package cz.pridador.base.downloader.downloader

interface DownloadWorkController {
    fun startDownloadWork()

    fun stopDownloadWork()
}
