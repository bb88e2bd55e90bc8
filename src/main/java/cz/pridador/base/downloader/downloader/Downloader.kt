/*
 * Downloads one queued item at a time over HTTP into a file, and saves status, progress and retry
 * count through the repository as it goes. downloadItem publishes the item in
 * currentDownloadingItemFlow, builds the target path and calls downloadFile. downloadFile checks
 * connectivity, sends a GET (with a Range header to resume some audiobooks), classifies the
 * response with responseCheck and streams the body into an okio sink. The mutable status field is
 * shared: the cancel methods change it while the read loop polls it, and each outcome goes through
 * an on* handler into updateItem. initStatusValue, called from downloadFile's finally and from
 * reset, restores PENDING and clears the current item.
 */
package cz.pridador.base.downloader.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.api.downloader.api.model.util.isError
import cz.pridador.base.downloader.repository.DownloaderRepository
import app.google.DeviceProvider
import javax.inject.Provider
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLParserException
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import media.MediaDownloadRepository
import okio.FileSystem
import okio.Path
import okio.buffer
import app.download.DownloadFileStorage
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Tracks one active download: status and currentDownloadingItemFlow each hold a single value, not
 * one per id.
 */
class Downloader(
    private val httpClient: Provider<HttpClient>,
    private val fileProvider: DownloadFileStorage,
    private val fileSizeProvider: FreeSpaceProvider,
    private val repository: DownloaderRepository,
    private val mediaDownloadRepository: MediaDownloadRepository,
    private val deviceProvider: DeviceProvider
) {

    companion object {
        /**
         * Retry budget: updateItem turns an error status into REPEATING while repeatCount stays
         * below this, and ERROR_NO_FREE_SPACE sets the count straight to it.
         */
        private const val MAX_REPEATS = 5
        /**
         * Percent step between progress reports when the response gives no usable content length.
         */
        private const val SHOW_CHANGE_PERCENT_PROGRESS = 10
        /**
         * Byte threshold for progressStep: larger sizes report every 1%, and smaller ones use this
         * value divided by size.
         */
        private const val SHOW_CHANGE_KB_PROGRESS = 100 * 1024 * 1024 // 100 MB
    }

    /**
     * Item being downloaded. It is set by downloadItem, replaced by updateItem after each saved
     * change, and compared by id in the cancel methods.
     */
    private val currentDownloadingItemFlow = MutableStateFlow<DownloadWithAdditionalInfo?>(null)

    /**
     * The read loop runs only while this is DOWNLOADING, so setting CANCELED or FOR_REMOVE from a
     * cancel call stops it after the current chunk.
     */
    private var status = DownloadStatus.PENDING

    /**
     * A StateFlow keeps only the latest value and drops equal consecutive ones, so tryEmit on it
     * always succeeds.
     */
    private val downloaderErrorStatusFlow = MutableStateFlow(status)

    /**
     * Returns true unless Wi-Fi-only mode is on and the device is off Wi-Fi.
     */
    private fun canDownloadOnlyOnWifi(): Boolean {
        val downloadOnlyOnWifi = mediaDownloadRepository.downloadOnlyOnWifi()
        val onWifi = deviceProvider.device().isOnWifi
        return !downloadOnlyOnWifi || onWifi
    }

    /**
     * For the active item only the in-memory status changes, and downloadFile then exits its loop
     * and saves through onForRemove; any other id is marked FOR_REMOVE directly in the repository.
     */
    fun cancelAndDeleteItem(downloadItemId: String) {
        if (downloadItemId == currentDownloadingItemFlow.value?.download?.id) {
            status = DownloadStatus.FOR_REMOVE
        } else {
            repository.updateDownloadItemStatus(downloadItemId, DownloadStatus.FOR_REMOVE)
        }
    }

    fun cancelAndDeleteList(downloadItemIdList: List<String>) {
        downloadItemIdList.forEach { cancelAndDeleteItem(it) }
    }

    /**
     * The active item is stopped via status and saved later by onCancel; other ids are cancelled
     * in the repository.
     */
    fun cancelDownloadItem(downloadItemId: String) {
        if (downloadItemId == currentDownloadingItemFlow.value?.download?.id) {
            status = DownloadStatus.CANCELED
        } else {
            repository.cancelDownloadItem(downloadItemId)
        }
    }

    fun cancelDownloadList(downloadItemIdList: List<String>) {
        // The item being downloaded is stopped through the status flag, and the other ids
        // through the repository.
        if (downloadItemIdList.contains(currentDownloadingItemFlow.value?.download?.id)) {
            status = DownloadStatus.CANCELED
        }
        downloadItemIdList.forEach { cancelDownloadItem(it) }
    }

    /**
     * Returns a status that replaces DOWNLOADING in downloadFile, or null when files are readable
     * and writable and storage is mounted; unmounted storage is reported as ERROR_NO_FREE_SPACE.
     */
    private fun checkDownloadRequirements(): DownloadStatus? {
        if (!fileProvider.canReadWrite()) return DownloadStatus.ERROR_NOT_PERMITTED
        if (!fileProvider.isStorageMounted()) return DownloadStatus.ERROR_NO_FREE_SPACE
        return null
    }

    private suspend fun downloadFile(
        filePath: Path,
        url: String,
        category: Category
    ) {
        // size 0 means the length is unknown. Both counters are Int, so a length above
        // Int.MAX_VALUE is treated as unknown.
        var size = 0
        var downloadedBytes = 0
        // This check runs before the try, so when it fails the finally with initStatusValue does
        // not run; downloadItem clears the current item afterwards.
        if (!isNetworkConnected {
            when(it) {
                DownloadStatus.ERROR_ON_WIFI_ONLY -> {
                    downloaderErrorStatusFlow.tryEmit(DownloadStatus.ERROR_ON_WIFI_ONLY)
                    onWifiOnly()
                }
                DownloadStatus.ERROR_CONNECTION -> {
                    downloaderErrorStatusFlow.tryEmit(DownloadStatus.ERROR_CONNECTION)
                    onErrorConnection()
                }
                else -> Unit
            }
        }
        ) return
        try {
            // A client is fetched from the Provider for each download.
            val client = httpClient.get()
            val statement = client.request<HttpStatement> {
                method = HttpMethod.Get
                // The length of any partial file already on disk serves as the resume offset.
                val downloadedFileLength = fileProvider.getFileLength(filePath)
                // Resume a partially downloaded audiobook
                if (category == Category.AUDIOBOOK &&
                    url.contains("media.example") &&
                    downloadedFileLength > 0
                ) {
                    // With 3000 bytes on disk this sends bytes=3000-; a server that honours it
                    // answers 206, which selects the appending sink below.
                    header(HttpHeaders.Range, "bytes=$downloadedFileLength-")
                }
                url(url)
            }
            statement.execute {
                // A missing length, or one outside 0..Int.MAX_VALUE, becomes 0, and then the loop
                // below reads until the end of the stream.
                size = it.contentLength()
                    ?.takeIf { length -> length in 0..Int.MAX_VALUE.toLong() }
                    ?.toInt() ?: 0
                val contentType = it.contentType()?.contentType

                // Without Accept-Ranges the body is treated as a full file, so any partial file is
                // deleted first.
                if (!it.headers.contains(HttpHeaders.AcceptRanges)) {
                    fileProvider.removeFile(filePath)
                }

                val data = ByteArray(DEFAULT_BUFFER_SIZE)
                // Step in percent between two reported progress updates
                val progressStep = if (size > 0) {
                    if (size > SHOW_CHANGE_KB_PROGRESS) 1 else SHOW_CHANGE_KB_PROGRESS / size
                } else {
                    SHOW_CHANGE_PERCENT_PROGRESS
                }
                var percentCounter = progressStep
                // A rejected response sets status before the PENDING check, so the loop is skipped
                // and the when below handles that status.
                responseCheck(contentType, it.status, category)?.let { status = it }

                // Only PENDING is promoted, so a cancel made earlier in this download keeps its
                // status and the loop never starts.
                if (status == DownloadStatus.PENDING) {
                    onDownloading(filePath, 0, size, downloadedBytes)
                    status = DownloadStatus.DOWNLOADING
                }

                // Runs after the promotion, so a storage problem replaces DOWNLOADING, the loop is
                // skipped and onErrorStatus records it.
                checkDownloadRequirements()?.let { status = it }

                // write to output
                val sink = if (it.status == HttpStatusCode.PartialContent) {
                    FileSystem.SYSTEM.appendingSink(filePath).buffer()
                } else {
                    FileSystem.SYSTEM.sink(filePath).buffer()
                }
                try {
                    while ((size <= 0 || downloadedBytes < size) && status == DownloadStatus.DOWNLOADING) {
                        // With a known size the read is capped at the remaining bytes, so at most
                        // size bytes are written.
                        val read = it.content.readAvailable(data, 0, if (size > 0) minOf(data.size, size - downloadedBytes) else data.size)
                        // A negative count marks end of stream. With a known size, an early end
                        // throws IOException, which the catch below records as a connection error.
                        if (read < 0) {
                            if (size > 0) throw IOException("Unexpected end of stream")
                            break
                        }
                        sink.write(data, 0, read)
                        downloadedBytes += read
                        // recalculate progress
                        if (size > 0) {
                            // For example, 30 MB of 200 MB gives 15.
                            val actualProgress = ((downloadedBytes.toFloat() / size.toFloat()) * 100).toInt()
                            // Show progress only when some progress changed
                            if (percentCounter < actualProgress || actualProgress == 100) {
                                onDownloading(filePath, actualProgress, size, downloadedBytes)
                                percentCounter += progressStep
                            }
                        }
                    }
                } finally {
                    // Closing flushes the buffered sink, both after the loop and when it throws.
                    sink.close()
                }
                // Only a loop that ends with status still DOWNLOADING reaches DOWNLOADED; a status
                // set meanwhile goes to its own handler.
                if (status == DownloadStatus.DOWNLOADING) {
                    status = DownloadStatus.DOWNLOADED
                    downloaderErrorStatusFlow.emit(status)
                }

                when (status) {
                    DownloadStatus.DOWNLOADED -> {
                        onDownloaded(filePath, size, downloadedBytes)
                    }
                    DownloadStatus.CANCELED -> {
                        onCancel(filePath, size, downloadedBytes)
                    }
                    DownloadStatus.FOR_REMOVE -> {
                        onForRemove(filePath, size, downloadedBytes)
                    }
                    DownloadStatus.INVALID_URL -> {
                        onInvalidUrl()
                    }
                    else -> {
                        // Gets ERROR_WRONG_REDIRECT from responseCheck and storage errors from
                        // checkDownloadRequirements.
                        onErrorStatus(status, null)
                    }
                }
            }
        } catch (e: URLParserException) {
            onInvalidUrl()
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
        } catch (e: ClientRequestException) {
            val responseStatus = e.response.status
            val contentType = e.response.contentType()?.contentType

            // If responseCheck result is null, save existing status.
            val newStatus = responseCheck(contentType, responseStatus, category) ?: status

            when (newStatus) {
                DownloadStatus.INVALID_URL -> {
                    onInvalidUrl()
                }
                else -> {
                    onErrorStatus(newStatus, e.message)
                }
            }
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
        } catch (e: CancellationException) {
            // Rechecks connectivity to choose the recorded error; if the device still passes, the
            // lambda is not called and nothing is recorded here.
            isNetworkConnected {
                when (it) {
                    DownloadStatus.ERROR_ON_WIFI_ONLY -> {
                        downloaderErrorStatusFlow.tryEmit(DownloadStatus.ERROR_ON_WIFI_ONLY)
                        onWifiOnly()
                    }
                    DownloadStatus.ERROR_CONNECTION -> {
                        downloaderErrorStatusFlow.tryEmit(DownloadStatus.ERROR_CONNECTION)
                        onErrorConnection()
                    }
                    else -> {
                        downloaderErrorStatusFlow.tryEmit(DownloadStatus.ERROR_OTHER)
                        onErrorOther()
                    }
                }
            }
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
            // Rethrows if this coroutine itself was cancelled, so real cancellation still
            // propagates after the item is updated.
            coroutineContext.ensureActive()
        } catch (e: FileNotFoundException) {
            onErrorNotPermitted()
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
        } catch (e: IOException) {
            // Other I/O failures, including the early end of stream from the loop, go through
            // updateItem's retry counting as connection errors.
            onErrorConnection()
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
        } catch (e: Exception) {
            onErrorOther()
            logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, e.message)
        } finally {
            // Runs on every exit from the try, so the next item starts from PENDING with no
            // current item.
            initStatusValue()
        }
    }

    /**
     * Clears the current item first, so updateItem does nothing until downloadItem sets a new one.
     */
    private fun initStatusValue() {
        currentDownloadingItemFlow.tryEmit(null)
        status = DownloadStatus.PENDING
        downloaderErrorStatusFlow.tryEmit(status)
    }

    // Error status logging is a no-op.
    private fun logErrorStatusToPluto(downloadItemId: String?, status: DownloadStatus, errorMessage: String?) {
    }

    /**
     * In Wi-Fi-only mode only Wi-Fi counts, even when the device is otherwise online. onError is
     * called only on the false paths.
     */
    private fun isNetworkConnected(onError: (DownloadStatus) -> Unit): Boolean {
        val onWifiOnly = mediaDownloadRepository.downloadOnlyOnWifi()
        val onWifi = deviceProvider.device().isOnWifi
        val online = deviceProvider.device().isOnline
        return if (onWifiOnly) {
            if (onWifi) {
                true
            } else {
                onError(DownloadStatus.ERROR_ON_WIFI_ONLY)
                false
            }
        } else {
            if (online) {
                true
            } else {
                onError(DownloadStatus.ERROR_CONNECTION)
                false
            }
        }
    }

    /**
     * Size and byte counts are saved with CANCELED so a partial download's progress is kept.
     */
    private fun onCancel(
        filePath: Path,
        size: Int? = null,
        downloadedBytes: Int? = null
    ) {
        updateItem(
            filePath,
            sizeBytes = size,
            downloadedSizeBytes = downloadedBytes,
            status = DownloadStatus.CANCELED
        )
    }

    private fun onDownloaded(
        filePath: Path,
        size: Int,
        downloadedBytes: Int
    ) {
        updateItem(
            filePath,
            progress = 100,
            sizeBytes = size,
            downloadedSizeBytes = downloadedBytes,
            status = DownloadStatus.DOWNLOADED
        )
    }

    private fun onDownloading(
        filePath: Path,
        progress: Int,
        size: Int,
        downloadedBytes: Int
    ) {
        updateItem(
            filePath,
            progress = progress,
            sizeBytes = size,
            downloadedSizeBytes = downloadedBytes,
            status = DownloadStatus.DOWNLOADING
        )
    }

    /**
     * tryEmit on a StateFlow always succeeds, so this behaves like the emit used by the suspending
     * handlers.
     */
    private fun onErrorConnection() {
        val status = DownloadStatus.ERROR_CONNECTION
        downloaderErrorStatusFlow.tryEmit(status)
        updateItem(status = status)
    }

    private suspend fun onErrorFreeSpace() {
        downloaderErrorStatusFlow.emit(DownloadStatus.ERROR_NO_FREE_SPACE)
        updateItem(status = DownloadStatus.ERROR_NO_FREE_SPACE)
    }

    private suspend fun onErrorNotPermitted() {
        downloaderErrorStatusFlow.emit(DownloadStatus.ERROR_NOT_PERMITTED)
        updateItem(status = DownloadStatus.ERROR_NOT_PERMITTED)
    }

    private fun onErrorOther() {
        val status = DownloadStatus.ERROR_OTHER
        downloaderErrorStatusFlow.tryEmit(status)
        updateItem(status = status)
    }

    /**
     * Sends an error status to its handler; any status not listed is recorded as ERROR_OTHER.
     */
    private suspend fun onErrorStatus(
        errorStatus: DownloadStatus,
        errorMessage: String?
    ) {
        logErrorStatusToPluto(currentDownloadingItemFlow.value?.download?.id, status, errorMessage)
        when (errorStatus) {
            DownloadStatus.ERROR_NO_FREE_SPACE -> {
                onErrorFreeSpace()
            }
            DownloadStatus.ERROR_NOT_PERMITTED -> {
                onErrorNotPermitted()
            }
            DownloadStatus.ERROR_CONNECTION -> {
                onErrorConnection()
            }
            DownloadStatus.ERROR_ON_WIFI_ONLY -> {
                onWifiOnly()
            }
            DownloadStatus.ERROR_WRONG_REDIRECT -> {
                onErrorWrongRedirect()
            }
            else -> {
                onErrorOther()
            }
        }
    }

    private suspend fun onErrorWrongRedirect() {
        downloaderErrorStatusFlow.emit(DownloadStatus.ERROR_WRONG_REDIRECT)
        updateItem(status = DownloadStatus.ERROR_WRONG_REDIRECT)
    }

    private fun onForRemove(
        filePath: Path,
        size: Int,
        downloadedBytes: Int
    ) {
        updateItem(
            filePath,
            sizeBytes = size,
            downloadedSizeBytes = downloadedBytes,
            status = DownloadStatus.FOR_REMOVE
        )
    }

    private fun onInvalidUrl() {
        updateItem(status = DownloadStatus.INVALID_URL)
    }

    private fun onWifiOnly() {
        val status = DownloadStatus.ERROR_ON_WIFI_ONLY
        downloaderErrorStatusFlow.tryEmit(status)
        updateItem(status = status)
    }

    /**
     * Returns null for a usable response. Examples: 403 gives INVALID_URL, and so does any code
     * other than 200 or 206 (404, 503). 206 with a type containing html gives INVALID_URL, as does
     * 200 with a type containing text. 200 with a type containing html but not text gives
     * ERROR_WRONG_REDIRECT. Any other 200 or 206 gives null.
     */
    private fun responseCheck(contentType: String?, statusCode: HttpStatusCode, category: Category): DownloadStatus? {
        var responseStatus: DownloadStatus? = null
        val badRequest = HttpStatusCode.Forbidden == statusCode || (HttpStatusCode.PartialContent == statusCode && contentType?.contains("html") ?: false) || (HttpStatusCode.OK == statusCode && contentType?.contains("text") ?: false) || (HttpStatusCode.NotFound == statusCode && category == Category.EBOOK) || (HttpStatusCode.Found == statusCode && category == Category.EBOOK) || (HttpStatusCode.InternalServerError == statusCode && category == Category.EBOOK) || (HttpStatusCode.OK != statusCode && HttpStatusCode.PartialContent != statusCode)
        if (badRequest) {
            responseStatus = DownloadStatus.INVALID_URL
        } else if (HttpStatusCode.OK == statusCode && contentType?.contains("html") == true) {
            responseStatus = DownloadStatus.ERROR_WRONG_REDIRECT
        }
        return responseStatus
    }

    /**
     * Applies a status to the current item and saves it; a null argument keeps the stored value.
     * Does nothing when no item is current.
     */
    private fun updateItem(
        filePath: Path? = null,
        progress: Int? = null,
        downloadedSizeBytes: Int? = null,
        sizeBytes: Int? = null,
        status: DownloadStatus
    ) {
        currentDownloadingItemFlow.value?.let { currentItem ->
            var statusValue = status
            var repeatCount = currentItem.additionalInfo.repeatCount
            // Cancel and remove reset the counter to zero; statuses for which isError is true, and
            // INVALID_URL, add one.
            if (statusValue != DownloadStatus.CANCELED && statusValue != DownloadStatus.FOR_REMOVE) {
                if (statusValue.isError() || statusValue == DownloadStatus.INVALID_URL) {
                    repeatCount++
                }
            } else {
                repeatCount = 0
            }
            // With repeatCount 3 and an error status the count becomes 4, below 5, so REPEATING is
            // stored; from 4 it becomes 5 and the error itself is stored. INVALID_URL reaching 5
            // becomes ERROR_OTHER. ERROR_NO_FREE_SPACE sets the count to 5, so it never becomes
            // REPEATING.
            if (statusValue == DownloadStatus.ERROR_NO_FREE_SPACE) {
                repeatCount = MAX_REPEATS
            } else if (repeatCount < MAX_REPEATS && statusValue.isError()) {
                statusValue = DownloadStatus.REPEATING
            } else if (repeatCount >= MAX_REPEATS && statusValue == DownloadStatus.INVALID_URL) {
                statusValue = DownloadStatus.ERROR_OTHER
            }
            if (statusValue == DownloadStatus.DOWNLOADED) {
                repeatCount = 0
            }
            currentItem.copy(
                download = currentItem.download.copy(
                    status = statusValue,
                    progressPercent = progress ?: currentItem.download.progressPercent
                ),
                additionalInfo = currentItem.additionalInfo.copy(
                    filePath = filePath?.toString() ?: currentItem.additionalInfo.filePath,
                    sizeBytes = sizeBytes ?: currentItem.additionalInfo.sizeBytes,
                    downloadedSizeBytes = downloadedSizeBytes ?: currentItem.additionalInfo.downloadedSizeBytes,
                    repeatCount = repeatCount
                )
            ).also {
                // The repository is written before the flow, so observers only see states that are
                // already saved.
                repository.updateDownloadItem(it)
                currentDownloadingItemFlow.value = it
            }
        }
    }

    fun getCurrentDownloadingItem(): StateFlow<DownloadWithAdditionalInfo?> = currentDownloadingItemFlow
    fun getDownloaderErrorStatus(): Flow<DownloadStatus> = downloaderErrorStatusFlow

    /**
     * True from downloadItem's emit until the item is cleared.
     */
    fun isDownloading() = currentDownloadingItemFlow.value != null

    /**
     * Restores PENDING and clears the current item without writing to the repository.
     */
    fun reset() {
        initStatusValue()
    }

    /**
     * Returns only after the transfer ends, whatever the outcome.
     */
    suspend fun downloadItem(downloadItem: DownloadWithAdditionalInfo) {
        initStatusValue()
        currentDownloadingItemFlow.emit(downloadItem)

        // A missing URL is recorded as INVALID_URL without any network access.
        if (downloadItem.additionalInfo.url == null) {
            onInvalidUrl()
        } else {
            downloadFile(
                filePath = fileProvider.getDownloadDirNormalizedPath(
                    categoryName = downloadItem.download.category.name.lowercase(),
                    directoryPath = downloadItem.additionalInfo.directoryPath,
                    fileName = downloadItem.download.fileName
                ),
                url = downloadItem.additionalInfo.url?.encodeURLQueryComponent().toString(),
                category = downloadItem.download.category
            )
        }

        // Clears the item on the missing-URL path and after downloadFile's early connectivity
        // return, where initStatusValue has not run.
        currentDownloadingItemFlow.emit(null)
    }
}
