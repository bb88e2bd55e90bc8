package media

import okio.Path

/**
 * The user's download settings: whether to download only on Wi-Fi, and the download directory.
 */
interface MediaDownloadRepository {
    fun downloadOnlyOnWifi(): Boolean

    fun getDownloadDirectoryPath(): Path
}
