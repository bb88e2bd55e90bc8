/*
 * Connects a remote audiobook service, a local SQLDelight database, a downloader and an audio
 * player behind one repository. Library pages and track lists are fetched from the API and written
 * to the database. Screens then observe database flows that are joined with download items from
 * the downloader. Playback builds a CurrentPlayingAudiobook, publishes it in a shared state flow,
 * and then passes a list of MediaPlayerData to the player. That state flow and the in-memory
 * player settings are read and written both by the public calls and by background collectors
 * started at construction, which react to player track changes, player state, download items with
 * invalid URLs and the item currently downloading.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.audio.repository.AudiobookRepository
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneNotNull
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.action.resolver.model.response.Paging
import cz.pridador.base.action.resolver.model.response.Pagination as ResponsePagination
import cz.pridador.base.api.downloader.api.model.AdditionalDownloadInfo
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.api.downloader.api.model.util.isDownloaded
import cz.pridador.base.api.downloader.api.model.util.isNotDownloaded
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import cz.pridador.media.api.audio.api.model.data.PlayerSettings
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.api.audio.api.model.data.playProgressInPercent
import cz.pridador.media.api.audio.api.model.response.Audiobook
import cz.pridador.media.api.audio.api.model.response.Url
import cz.pridador.media.audio.api.AudiobookKtorService
import cz.pridador.media.audio.model.request.ActivationState
import cz.pridador.media.audio.notification.DownloadNotifier
import app.storage.di.AudioDatabase
import coroutines.dispatchers.DispatchersProvider
import app.download.DownloadFileStorage
import app.download.DownloadRepository
import app.logging.api.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import okio.Path
import audiobook.player.MediaPlayerData
import audiobook.player.MediaPlayerData.PlaybackStatus
import audiobook.player.isError
import audioplayer.AudioPlayer
import audiobook.player.PlayerState
import kotlin.time.Duration.Companion.minutes

/**
 * The API service is held as a provider and resolved with get() on every network call.
 */
internal class AudiobookMergeRepository(
    private val audiobookApiService: javax.inject.Provider<AudiobookKtorService>,
    internal val audiobookDatabase: AudioDatabase,
    private val audioPlayerProvider: AudioPlayer,
    internal val downloaderProvider: DownloadRepository,
    private val downloadNotificationProvider: DownloadNotifier,
    private val eventLogHelper: EventLogger,
    private val playerSettings: SettingsProvider<PlayerSettings>,
    private val fileProvider: DownloadFileStorage,
) : AudiobookRepository {

    /**
     * Scope for the background collectors started in init. They run for as long as the repository
     * lives.
     */
    private val scope = CoroutineScope(DispatchersProvider.IO)
    /**
     * Holds the audiobook being played, its track list and the current track with its play status,
     * or null when nothing is playing. It is written by the play methods, by the URL refresh, by
     * the error path of getTrackUrl and by the track-change collector.
     */
    internal val currentPlayingAudiobookState = MutableStateFlow<CurrentPlayingAudiobook?>(null)
    /**
     * Each page of the library is its own address (AudiobookListUrl), starting from page 1.
     */
    private val pageKeyProvider: (Int) -> String = AudiobookListUrl
    /**
     * Page numbering starts at 1. The endpoint wraps each API response in a CompatPage holding
     * hasNext and total, and each response Audiobook becomes an AudiobookData. Its value holds
     * everything loaded so far, and loadLibraryAudiobooks checks that value to decide whether to
     * fetch.
     */
    private val libraryPagination = Pagination.CompatPage<Audiobook, AudiobookData>(
        endpoint = { paging ->
            audiobookApiService.get()
                .loadMyAudiobooks(paging)
                .run { ResponsePagination.CompatPage(Paging.CompatPage(hasNext, total), data) }
        },
        { AudiobookData(it) },
        pageStart = 1,
    )
    /**
     * Seeded from the stored settings the first time it is used. Only setPlayingSpeed writes back
     * to storage, so changes made by setSleepTimer and checkTimer exist only in this flow.
     */
    private val playerSettingsState by lazy { MutableStateFlow(playerSettings.settings) }

    /**
     * The init block must stay below the property declarations. Kotlin runs initializers in source
     * order, so the scope and the state flows that these collectors use would still be null if
     * init came earlier.
     */
    init {
        checkCurrentTrack()
        checkAudioPlayerState()
        checkUpdateUrl()
        checkForDownloadNotification()
    }

    /**
     * Returns the mutable flow itself, so callers can also write the playing state.
     */
    override fun getCurrentPlayingAudiobook(): MutableStateFlow<CurrentPlayingAudiobook?> =
        currentPlayingAudiobookState

    override fun playerSettings(): StateFlow<PlayerSettings> = playerSettingsState

    override fun getDownloaderStatus(): Flow<DownloadStatus> = downloaderProvider.getDownloaderState()

    /**
     * Fetches the first page only when nothing is loaded yet or when forceReload is set. After
     * that the flow mirrors the database through getLibraryAudiobooks, so later pages loaded by
     * loadNextLibraryAudiobooksPage show up in the same flow.
     */
    override fun loadLibraryAudiobooks(forceReload: Boolean): Flow<List<AudiobookWithDownloads>> {
        val libraryFlow = flow {
            if (libraryPagination.value.isEmpty() || forceReload) {
                val libraryAudiobooks = libraryPagination.getFirst(pageKeyProvider)
                // Collects the parent ids of audiobooks whose downloads are pending, downloading
                // or downloaded, plus the id of the audiobook being played. These ids are passed
                // with the fetched page to the status update.
                val audiobooksIds = downloaderProvider.getDownloadItemsByCategory(Category.AUDIOBOOK).first()
                    .filter { it.download.status in listOf(DownloadStatus.PENDING, DownloadStatus.DOWNLOADING, DownloadStatus.DOWNLOADED) }
                    .map { it.download.parentId }
                    .distinct() + listOfNotNull(currentPlayingAudiobookState.value?.audiobook?.audiobook?.id)
                // The insert and the status update share one transaction, so database observers
                // see a single change instead of two.
                audiobookDatabase.audiobookQueries.transaction {
                    insertAudiobooks(libraryAudiobooks)
                    updateAudiobooksStatus(audiobooksIds, libraryAudiobooks)
                }
                // With an empty first page, collectors get an empty list at once, before the
                // database flow starts emitting.
                if (libraryAudiobooks.isEmpty()) {
                    emit(emptyList())
                }
            }
            emitAll(getLibraryAudiobooks())
        }
        // Moves the network call and the database writes in the flow block onto the IO dispatcher.
        return libraryFlow.flowOn(DispatchersProvider.IO)
    }

    /**
     * Rebuilds the list on every emission of downloaded items. transformLatest drops a computation
     * that is still running when a newer download list arrives.
     */
    override fun loadDownloadedAudiobooks(): Flow<List<AudiobookWithDownloads>> {
        return downloaderProvider.getDownloadedItemsByCategory(Category.AUDIOBOOK)
            .transformLatest { downloads ->
                val audiobookIds = downloads.map { it.download.parentId }.distinct()
                val resultList = mutableListOf<AudiobookWithDownloads>()
                audiobookIds.forEach { audioId ->
                    val audiobook = audiobookDatabase.audiobookQueries.selectOne(audioId).executeAsOneOrNull()?.toData()
                    val tracks = audiobookDatabase.trackQueries.selectAudiobookTracks(audioId).executeAsList().map { it.toData() }
                    val audiobookDownloads = downloads.filter { it.download.parentId == audioId }
                    // An audiobook is kept only if it exists in the database and has at least one
                    // download that is not in a not-downloaded status and that matches a known
                    // track. That track must have either a valid local file or a non-blank URL.
                    // For example, audiobook 5 has two downloads: one whose track is missing from
                    // the database and one with a valid file. It is kept, and both downloads are
                    // attached.
                    val shouldAdd = audiobook != null && audiobookDownloads.any { item ->
                        !item.download.status.isNotDownloaded() && tracks.firstOrNull { it.id == item.download.childId }.let { track ->
                            val validLocalFile = item.additionalInfo.filePath?.let { fileProvider.fileExistsAndIsValid(it) } ?: false
                            track != null && (validLocalFile || !track.url.isNullOrBlank())
                        }
                    }
                    // The null check is repeated so the compiler can smart-cast audiobook for the
                    // add call.
                    if (shouldAdd && audiobook != null) {
                        resultList.add(AudiobookWithDownloads.fromDownloadWithAdditionalInfo(audiobook, audiobookDownloads))
                    }
                }
                emit(resultList)
            }
            .flowOn(DispatchersProvider.IO)
    }

    /**
     * Does nothing once the pagination reports no further page. New rows reach observers through
     * the database flow in getLibraryAudiobooks. Unlike the first page, these rows get no status
     * update.
     */
    override suspend fun loadNextLibraryAudiobooksPage() {
        if (!libraryPagination.hasNext) return
        val libraryAudiobooks = libraryPagination.getNext(pageKeyProvider)
        audiobookDatabase.audiobookQueries.transaction { insertAudiobooks(libraryAudiobooks) }
    }

    /**
     * The flow emits every time the audiobook row changes, and it emits nothing while the row is
     * absent.
     */
    override fun loadAudiobook(audiobookId: Int, refresh: Boolean): Flow<AudiobookData> {
        val activationState = audiobookDatabase.audiobookQueries
            .selectOne(audiobookId)
            .asFlow()
            .mapToOneNotNull()
        return activationState.map { it.toData() }
    }

    /**
     * Every collection calls the API first, stores the tracks and the track count, and only then
     * mirrors the database. A failing API call throws to the collector, because nothing here
     * catches it.
     */
    override fun loadAudiobookTracks(audiobookId: Int): Flow<List<Track>> {
        val freeTracksFlow = flow {
            val apiTracks = audiobookApiService.get().loadTracks(audiobookId).data.map { Track(it) }
            audiobookDatabase.trackQueries.transaction { insertTracks(apiTracks, audiobookId) }
            audiobookDatabase.audiobookQueries.updateTracksCount(trackCount = apiTracks.size, id = audiobookId)
            val dbTracks = audiobookDatabase.trackQueries
                .selectAudiobookTracks(audiobookId)
                .asFlow()
                .mapToList()
            emitAll(dbTracks.map { tracks -> tracks.map { it.toData() } })
        }
        return freeTracksFlow.flowOn(DispatchersProvider.IO)
    }

    /**
     * Uses cached tracks when the database has any. Otherwise it waits for the first list from
     * loadAudiobookTracks, which arrives after the API tracks are stored. take(1) then ends the
     * track flow, and the result switches to the database flow.
     */
    override fun loadAudiobookWithTracks(audiobookId: Int): Flow<AudiobookWithTracks> {
        val audiobookWithTracksFlow = flow {
            val tracks = audiobookDatabase.trackQueries.selectAudiobookTracks(audiobookId).executeAsList()
            val dbAudiobookFlow = if (tracks.isEmpty()) {
                loadAudiobookTracks(audiobookId)
                    .take(1)
                    .transformLatest { emitAll(getAudiobookFromDB(audiobookId)) }
            } else {
                getAudiobookFromDB(audiobookId)
            }
            emitAll(dbAudiobookFlow)
        }
        return audiobookWithTracksFlow.flowOn(DispatchersProvider.IO)
    }

    /**
     * Sends the id with the fixed value 7 and returns true only when the returned state for this
     * id is greater than 20. An id missing from the response counts as 0.
     */
    override suspend fun refreshAudiobookState(audiobookId: Int): Boolean {
        val activationData = ActivationState(listOf(audiobookId), 7)
        val state = audiobookApiService.get().refreshActivationState(activationData)
        return (state.states[audiobookId.toString()] ?: 0) > 20
    }

    /**
     * Returns without playing when the audiobook is not in the database or has no tracks. It
     * resumes the track with the latest lastListenedDate and keeps that track's progress as
     * stored.
     */
    override suspend fun playAudiobook(audiobookId: Int) {
        val audiobook = getAudiobookFromDB(audiobookId).firstOrNull() ?: return
        // When the database has no tracks for the audiobook, it loads them from the API and waits
        // for the first stored list.
        val trackToPlay = audiobook.tracks.takeIf { it.isNotEmpty() }
            ?: loadAudiobookTracks(audiobookId).first()
        val lastTrack = trackToPlay.maxByOrNull { it.lastListenedDate } ?: trackToPlay.firstOrNull { !it.played } ?: return
        val currentState = CurrentPlayingAudiobook(
            audiobook = audiobook.copy(tracks = trackToPlay),
            currentTrack = lastTrack,
            playStatus = PlaybackStatus.LOADING
        )
        // The state is published before the player gets its tracks. checkCurrentTrack looks up the
        // player's reported track id in this state's track list, so the list must already be
        // there.
        currentPlayingAudiobookState.emit(currentState)
        val audiobookData: List<MediaPlayerData> = currentState.toMediaPlayerData()
        // The current track's orderPosition is passed to the player as the start position.
        val currentTrackNumber = currentState.currentTrack.orderPosition
        setTracksDataToPlayer(
            audiobookData = audiobookData,
            currentTrackNumber = currentTrackNumber
        )
    }

    /**
     * Without a playing state, the call goes straight to the player. In an error state the track
     * is changed by hand through playPauseTrack. The next track always has a different id, so it
     * loads through playNewTrack. On the last track getOrNull returns null and nothing happens. If
     * the current track is missing from the list, indexOfFirst gives -1, so index 0 (the first
     * track) is played.
     */
    override suspend fun playNextTrack() {
        val current = currentPlayingAudiobookState.value ?: return audioPlayerProvider.playNextTrack()

        if (current.playStatus.isError()) {
            val audiobookId = current.audiobook.audiobook.id
            val tracks = current.audiobook.tracks
            val currentIndex = tracks.indexOfFirst { it.id == current.currentTrack.id }
            tracks.getOrNull(currentIndex + 1)?.let { nextTrack ->
                val nextAudioTrack = AudioTrack(audiobookId, nextTrack.id)
                playPauseTrack(nextAudioTrack)
            }
        } else {
            audioPlayerProvider.playNextTrack()
        }
    }

    /**
     * Works like playNextTrack, but moves one track back. On the first track the index becomes -1
     * and nothing happens, and a current track missing from the list gives -2, which also does
     * nothing.
     */
    override suspend fun playPreviousTrack() {
        val current = currentPlayingAudiobookState.value ?: return audioPlayerProvider.playPreviousTrack()

        if (current.playStatus.isError()) {
            val audiobookId = current.audiobook.audiobook.id
            val tracks = current.audiobook.tracks
            val currentIndex = tracks.indexOfFirst { it.id == current.currentTrack.id }
            tracks.getOrNull(currentIndex - 1)?.let { nextTrack ->
                val nextAudioTrack = AudioTrack(audiobookId, nextTrack.id)
                playPauseTrack(nextAudioTrack)
            }
        } else {
            audioPlayerProvider.playPreviousTrack()
        }
    }

    override suspend fun playCurrentTrack() {
        audioPlayerProvider.play()
    }

    /**
     * Clears only the published state. The player is not told to stop here.
     */
    override fun removeCurrentPlayingAudiobook() {
        currentPlayingAudiobookState.value = null
    }

    /**
     * A different audiobook or track, or no playing state, loads the requested track. For the same
     * track, PLAY pauses, an error status reloads the track, and any other status resumes the
     * player.
     */
    override suspend fun playPauseTrack(audioTrack: AudioTrack) {
        val currentTrack = currentPlayingAudiobookState.value
        if (currentTrack == null ||
            currentTrack.audiobook.audiobook.id != audioTrack.audiobookId ||
            currentTrack.currentTrack.id != audioTrack.trackId
        ) {
            playNewTrack(audioTrack)
        } else when (currentTrack.playStatus) {
            PlaybackStatus.PLAY -> pauseCurrentTrack()
            PlaybackStatus.ERROR, PlaybackStatus.ERROR_URL -> playNewTrack(audioTrack)
            else -> playCurrentTrack()
        }
    }

    override suspend fun pauseCurrentTrack() = audioPlayerProvider.pause()

    override suspend fun skipTimeForward() = audioPlayerProvider.skipTimeForward()

    override suspend fun skipTimeBackward() = audioPlayerProvider.skipTimeBackward()

    override suspend fun skipToTime(timeMs: Int) = audioPlayerProvider.skipToTime(timeMs)

    /**
     * The speed is stored first, then written to the in-memory flow, then applied to the player,
     * so the next start-up seeds the same speed in checkAudioPlayerState.
     */
    override suspend fun setPlayingSpeed(speed: Float) {
        val updatedSettings = playerSettingsState.value.copy(
            playingSpeed = speed,
        )
        playerSettings.commitSettings(updatedSettings)
        playerSettingsState.update { it.copy(playingSpeed = speed) }
        audioPlayerProvider.setPlayingSpeed(speed)
    }

    /**
     * Changes only the in-memory settings, which checkTimer reads on each progress check.
     */
    override suspend fun setSleepTimer(timer: SleepTimer) {
        playerSettingsState.update {
            it.copy(
                sleepTimer = timer,
            )
        }
    }

    /**
     * A track that is not in the database is silently ignored.
     */
    override suspend fun downloadTrack(audioTrack: AudioTrack) {
        val track = audiobookDatabase.trackQueries
            .selectAudiobookTrack(
                audioTrack.audiobookId,
                audioTrack.trackId
            ).executeAsOneOrNull()
        if (track != null) addTracksToDownloadQueue(audioTrack.audiobookId, listOf(track.toData()))
    }

    /**
     * Queues tracks that have no download at all, which the != false check treats as true, as well
     * as tracks whose download status counts as not downloaded. Tracks already downloaded are
     * skipped.
     */
    override suspend fun downloadAudiobook(audiobookId: Int) {
        addTracksToDownloadQueue(
            audiobookId,
            loadAudiobookWithTracks(audiobookId).first().tracks.filter {
                it.download?.download?.status?.isNotDownloaded() != false
            }
        )
    }

    /**
     * Pauses the player first when the deleted track is the one currently playing, then removes
     * the download item.
     */
    override suspend fun deleteDownloadedTrack(audioTrack: AudioTrack) {
        val download = downloaderProvider.getDownloadItem(
            audioTrack.audiobookId,
            audioTrack.trackId,
            Category.AUDIOBOOK
        ).firstOrNull() ?: return
        currentPlayingAudiobookState.value?.let {
            if (it.audiobook.audiobook.id == audioTrack.audiobookId &&
                it.currentTrack.id == audioTrack.trackId
            ) {
                audioPlayerProvider.pause()
            }
        }
        downloaderProvider.deleteDownloadItem(download.download.id)
    }

    /**
     * While collecting the ids of all download items of the audiobook, it pauses the player if one
     * of them is the current track. With no items, an empty list is passed.
     */
    override suspend fun deleteDownloadedTracksOfAudiobook(audiobookId: Int) {
        downloaderProvider.deleteDownloadList(
            downloaderProvider.getDownloadItemsByParentIdAndCategory(
                audiobookId,
                Category.AUDIOBOOK
            ).firstOrNull()?.map { download ->
                currentPlayingAudiobookState.value?.let {
                    if (it.audiobook.audiobook.id == download.download.parentId &&
                        it.currentTrack.id == download.download.childId
                    ) {
                        audioPlayerProvider.pause()
                    }
                }
                download.download.id
            } ?: emptyList()
        )
    }

    /**
     * Does nothing when no download item exists for the track.
     */
    override suspend fun cancelDownloadedTrack(audioTrack: AudioTrack) {
        val download = downloaderProvider.getDownloadItem(
            audioTrack.audiobookId,
            audioTrack.trackId,
            Category.AUDIOBOOK
        ).firstOrNull() ?: return
        downloaderProvider.cancelDownloadItem(download.download.id)
    }

    /**
     * Cancels every download item of the audiobook, or passes an empty list when there are none.
     */
    override suspend fun cancelDownloadedAudiobook(audiobookId: Int) {
        downloaderProvider.cancelDownloadList(
            downloaderProvider.getDownloadItemsByParentIdAndCategory(
                audiobookId,
                Category.AUDIOBOOK
            ).firstOrNull()?.map { it.download.id } ?: emptyList()
        )
    }

    /**
     * first throws NoSuchElementException when the track id is not in the audiobook's track list.
     * A finished track, meaning it is marked played or at 100 percent, restarts from 0. For
     * example, a track at 100 percent is sent with played false and progress 0. The reset exists
     * only in the state, not in the database. toMediaPlayerData prefers the current track, so the
     * player receives the reset progress.
     */
    private suspend fun playNewTrack(audioTrack: AudioTrack) {
        val audiobook = getAudiobookFromDB(audioTrack.audiobookId).firstOrNull() ?: return
        val track = audiobook.tracks.first { it.id == audioTrack.trackId }
        val trackToPlay = if (track.played || track.playProgressInPercent() == 100) {
            track.copy(played = false, playProgressMs = 0)
        } else {
            track
        }
        val currentState = CurrentPlayingAudiobook(
            audiobook = audiobook,
            currentTrack = trackToPlay,
            playStatus = PlaybackStatus.LOADING
        )
        currentPlayingAudiobookState.emit(currentState)
        val audiobookData: List<MediaPlayerData> = currentState.toMediaPlayerData()
        val currentTrackNumber = currentState.currentTrack.orderPosition
        setTracksDataToPlayer(
            audiobookData = audiobookData,
            currentTrackNumber = currentTrackNumber
        )
    }

    /**
     * The current state is read again after the network request, and if the track is the one
     * being played, the player queue is updated with the new URL.
     **/
    internal suspend fun updateTrackUrl(audioTrack: AudioTrack) {
        val audiobookUrl = getTrackUrl(audioTrack)
        val newUrl = audiobookUrl?.url
        // A failed fetch leaves the URL null and the size 0. Both are still written to the
        // database.
        val newSize = audiobookUrl?.size ?: 0L
        audiobookDatabase.trackQueries.updateUrlAndSize(newUrl, newSize, audioTrack.audiobookId, audioTrack.trackId)
        currentPlayingAudiobookState.value?.let { state ->
            if (state.audiobook.audiobook.id == audioTrack.audiobookId &&
                state.currentTrack.id == audioTrack.trackId
            ) {
                val tracks = state.audiobook.tracks.map {
                    if (it.id == audioTrack.trackId) it.copy(url = newUrl, sizeBytes = newSize) else it
                }
                val currentTrack = state.currentTrack.takeIf { it.id == audioTrack.trackId }
                    ?.copy(url = newUrl, sizeBytes = newSize) ?: state.currentTrack
                // Replaces the track in both the track list and currentTrack, because
                // toMediaPlayerData takes the current track's data over the list entry.
                currentPlayingAudiobookState.value = state.copy(
                    audiobook = state.audiobook.copy(tracks = tracks),
                    currentTrack = currentTrack
                )
                // Sends the whole queue to the player again, so it picks up the new URL.
                updateCurrentTrackData()
            }
        }
        // The downloader also receives the new URL, which is null after a failed fetch.
        downloaderProvider.updateUrl(audioTrack.audiobookId, audioTrack.trackId, audioTrack.category, newUrl)
    }

    /**
     * Any exception, including first on an empty data list, pauses playback, marks the playing
     * state ERROR_URL, logs the error and returns null. That ERROR_URL status is what lets
     * checkCurrentTrack retry the URL later.
     */
    private suspend fun getTrackUrl(audioTrack: AudioTrack): Url? {
        val url: Url? = try {
            val result = audiobookApiService.get().loadTrackUrl(audioTrack.audiobookId, audioTrack.trackId)
            result.data.first()
        } catch (_: Exception) {
            pauseCurrentTrack()
            currentPlayingAudiobookState.value?.let {
                currentPlayingAudiobookState.emit(it.copy(playStatus = PlaybackStatus.ERROR_URL))
            }
            logNetworkError(audioTrack)
            null
        }
        return url
    }

    /**
     * Does nothing when nothing is playing.
     */
    private suspend fun updateCurrentTrackData() {
        val audiobook = currentPlayingAudiobookState.value ?: return
        val audiobookData = audiobook.toMediaPlayerData()
        setTracksDataToPlayer(
            audiobookData = audiobookData,
            currentTrackNumber = audiobook.currentTrack.orderPosition,
        )
    }

    /**
     * An empty list is never sent to the player.
     */
    private suspend fun setTracksDataToPlayer(
        audiobookData: List<MediaPlayerData>,
        currentTrackNumber: Int
    ) {
        if (audiobookData.isNotEmpty())
            audioPlayerProvider.setTracks(
                audiobookData,
                currentTrackNumber
            )
    }

    /**
     * Each item uses the local file path when its download is downloaded and the stream URL
     * otherwise. A missing path becomes an empty string. The state's playStatus is copied into
     * every item.
     */
    private fun CurrentPlayingAudiobook.toMediaPlayerData(): List<MediaPlayerData> {
        return audiobook.tracks.map { track ->
            // the current track may hold newer data than the one in the track list
            val currentTrack = if (track.id == this.currentTrack.id) this.currentTrack else track
            val isDownloaded = currentTrack.download?.download?.status?.isDownloaded() == true
            val path = if (isDownloaded) {
                currentTrack.download?.additionalInfo?.filePath
            } else {
                currentTrack.url
            }
            MediaPlayerData(
                currentTrack.id,
                currentTrack.orderPosition,
                currentTrack.title,
                audiobook.audiobook.name,
                path ?: "",
                audiobook.audiobook.imgUrl,
                playStatus,
                currentTrack.playProgressMs.toLong(),
            )
        }
    }

    /**
     * The flow completes the first time the audiobook row is missing, because takeWhile stops at
     * the first null. Each new audiobook row restarts the track subscription, and each new track
     * list restarts the download subscription, so the result follows all three sources.
     */
    internal fun getAudiobookFromDB(
        audiobookId: Int,
    ): Flow<AudiobookWithTracks> {
        val audiobookWithTracksFromDb = audiobookDatabase.audiobookQueries.selectOne(audiobookId)
            .asFlow()
            .mapToOneOrNull()
            .takeWhile { it != null }
            .mapNotNull { it }
        return audiobookWithTracksFromDb
            .map { it.toData() }
            .transformLatest { audiobook ->
                emitAll(
                    audiobookDatabase.trackQueries.selectAudiobookTracks(audiobookId)
                        .asFlow()
                        .mapToList()
                        // Each track carries its download, so the tracks follow the downloader too
                        .transformLatest { tracks ->
                            emitAll(
                                AudiobookWithTracksFlow(
                                    downloaderProvider.getDownloadItemsByParentIdAndCategory(audiobookId, Category.AUDIOBOOK),
                                    tracks,
                                    audiobook,
                                )
                            )
                        }
                )
            }
    }

    /**
     * Nothing is queued when the audiobook row is missing. A track already in the downloader keeps
     * its original dateAdded, and other tracks get the current time. Tracks are queued in
     * orderPosition order.
     */
    private suspend fun addTracksToDownloadQueue(audiobookId: Int, tracks: List<Track>) {
        val existingDownloads = downloaderProvider.getDownloadItemsByParentIdAndCategory(
            audiobookId, Category.AUDIOBOOK
        ).firstOrNull()

        val audiobook = audiobookDatabase.audiobookQueries.selectOne(audiobookId).executeAsOneOrNull()?.toData()

        if (audiobook != null) {
            downloaderProvider.addListToQueue(
                tracks.sortedBy { it.orderPosition }.map { track ->
                    track.toDownloadData(
                        audiobookId,
                        existingDownloads?.find { it.download.childId == track.id }?.additionalInfo?.dateAdded ?: Clock.System.now().toEpochMilliseconds(),
                        audiobook.artist,
                        audiobook.name,
                        track.title,
                    )
                }
            )
        }
    }

    /**
     * The download id is the plain string concatenation of the category id, the parent id and the
     * track id. Every item starts as PENDING. For example, the title "Intro" at position 2 with
     * the MIME type audio/mpeg gives the file name "Intro_2.mp3".
     */
    private fun Track.toDownloadData(
        parentId: Int,
        dateAdded: Long,
        artist: String,
        audiobookTitle: String,
        trackTitle: String,
    ) = DownloadWithAdditionalInfo(
        download = Download(
            id = "${Category.AUDIOBOOK.id}${parentId}${id}",
            parentId = parentId,
            childId = id,
            fileName = "${trackTitle}_$orderPosition.${getExtensionFromMimeType(mimeType)}",
            status = DownloadStatus.PENDING,
            category = Category.AUDIOBOOK,
        ),
        additionalInfo = AdditionalDownloadInfo(
            url = url,
            childName = trackTitle,
            parentName = audiobookTitle,
            childOrderPosition = orderPosition,
            dateAdded = dateAdded,
            directoryPath = getDirectoryPath(artist, audiobookTitle, parentId),
        )
    )

    /**
     * A blank artist becomes "Unknown", and a blank title becomes the audiobook id. Each part is
     * normalized by the file storage, and the parts are joined with okio's separator. For example,
     * an empty artist and an empty title with id 7 give the normalized "Unknown", a separator and
     * the normalized "7".
     */
    private fun getDirectoryPath(
        artist: String,
        audiobookTitle: String,
        audiobookId: Int
    ): String {
        return "${
            fileProvider.getNormalizedFileOrDirectoryName(
                artist.ifBlank {
                    "Unknown"
                }
            )
        }${Path.DIRECTORY_SEPARATOR}${
            fileProvider.getNormalizedFileOrDirectoryName(audiobookTitle.ifBlank {
                audiobookId.toString()
            })
        }"
    }

    /**
     * A null or unlisted MIME type falls back to mp3.
     */
    private fun getExtensionFromMimeType(mimeType: String?): String {
        return when (mimeType) {
            "audio/mpeg" -> "mp3"
            "audio/x-wav" -> "wav"
            "application/x-flac" -> "flac"
            "audio/aac" -> "aac"
            else -> "mp3"
        }
    }

    /**
     * Removes duplicate rows by id and drops rows whose conversion gives null. Each database
     * emission then subscribes to the downloader again, and on every download change each
     * audiobook receives only its own download items.
     */
    private fun getLibraryAudiobooks(): Flow<List<AudiobookWithDownloads>> {
        val libraryAudiobooksFlow = audiobookDatabase.audiobookQueries
            .selectAllForList()
            .asFlow()
            .mapToList()
        return libraryAudiobooksFlow
            .map { audiobooks ->
                audiobooks.distinctBy { it.id }.mapNotNull { it.toData() }
            }
            .transformLatest { audiobooks ->
                emitAll(
                    downloaderProvider.getDownloadItemsByCategory(Category.AUDIOBOOK).map { downloads ->
                        audiobooks.map { audiobook ->
                            AudiobookWithDownloads.fromDownloadWithAdditionalInfo(
                                audiobook,
                                downloads.filter { it.download.parentId == audiobook.id }
                            )
                        }
                    }
                )
            }
            .flowOn(DispatchersProvider.IO)
    }

    /**
     * Failures are logged and swallowed, so the caller never sees an exception from the position
     * upload.
     */
    internal suspend fun saveTrackPosition(trackId: Int, finished: Boolean, seconds: Int) {
        try {
            audiobookApiService.get().saveTrackPosition(trackId, finished, seconds)
        } catch (e: Exception) {
            eventLogHelper.sendLog(
                EventLogParams(EventLogParams.Severity.ERROR)
                    .statusCode(-10)
                    .errorType(EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                    .clientMessage("Track position was not sent")
                    .commodityId(trackId)
            )
        }
    }

    /**
     * Logged with the track id as the commodity id. getTrackUrl calls this when fetching the URL
     * fails.
     */
    internal fun logNetworkError(track: AudioTrack) {
        eventLogHelper.sendLog(
            EventLogParams(EventLogParams.Severity.ERROR)
                .statusCode(-4)
                .errorType(EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                .clientMessage("MP3 Url not found")
                .commodityId(track.trackId)
        )
    }

    /**
     * Logged with the track id as the commodity id and no client message.
     */
    internal fun logPlayerError(track: AudioTrack) {
        eventLogHelper.sendLog(
            EventLogParams(EventLogParams.Severity.ERROR)
                .statusCode(-7)
                .errorType(EventLogParams.ErrorType.AUDIOBOOK_LOCAL_PLAYBACK)
                .commodityId(track.trackId)
        )
    }

    /**
     * With EndOfTrack, playback pauses near the end and the timer resets to None. With Timer,
     * progress is scaled by the speed. For example, at speed 2.0 a 10,000 ms progress step adds
     * 5,000 ms. For a 1-minute timer with 57,000 ms consumed, 62,000 ≥ 60,000, so the timer resets
     * and playback pauses. Otherwise the sum is stored, truncated to Long.
     */
    internal suspend fun checkTimer(
        lastKnownPlayProgressMs: Long,
        currentPlayProgressMs: Long,
        trackLengthMs: Long,
    ) {
        val state = playerSettingsState.value
        when (val timer = state.sleepTimer) {
            is SleepTimer.None -> Unit
            is SleepTimer.EndOfTrack -> {
                // the last 200 ms of the track count as its end
                if (currentPlayProgressMs + 200 >= trackLengthMs) {
                    playerSettingsState.update {
                        it.copy(
                            sleepTimer = SleepTimer.None
                        )
                    }
                    audioPlayerProvider.pause()
                }
            }

            is SleepTimer.Timer -> {
                // played time is counted in real time, so the playing speed is taken into account
                val progressMsToAdd = (currentPlayProgressMs - lastKnownPlayProgressMs) / state.playingSpeed
                if ((timer.consumedMillis + progressMsToAdd) >= timer.timerMinutes.minutes.inWholeMilliseconds) {
                    playerSettingsState.update {
                        it.copy(
                            sleepTimer = SleepTimer.None
                        )
                    }
                    audioPlayerProvider.pause()
                } else {
                    playerSettingsState.update {
                        it.copy(
                            sleepTimer = timer.copy(
                                consumedMillis = timer.consumedMillis + progressMsToAdd.toLong()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * For each item that is downloading, the lambda can emit notifications. transformLatest stops
     * work for an item once a newer one arrives, and null notifications are skipped.
     */
    private fun checkForDownloadNotification() {
        downloaderProvider.getDownloadingItem().transformLatest { CheckDownloadNotificationLambda(this@AudiobookMergeRepository)(this, it) }
            .collectInScope(scope) { notification ->
                notification?.let { downloadNotificationProvider.notifyDownload(it) }
            }
    }

    /**
     * The saved speed is applied before any player state is handled. collectLatest cancels
     * handling of a state that is still running when a newer state arrives.
     */
    private fun checkAudioPlayerState() {
        scope.launch {
            audioPlayerProvider.setPlayingSpeed(playerSettingsState.value.playingSpeed)
            audioPlayerProvider.audioPlayerState.collectLatest { state ->
                CheckPlayerStateLambda(this@AudiobookMergeRepository)(state)
            }
        }
    }

    /**
     * The player reports the current track id as a string, so it is compared with the track id's
     * string form. When the player moves within the queue, currentTrack follows it.
     */
    private fun checkCurrentTrack() {
        scope.launch {
            audioPlayerProvider.currentTrackId.collectLatest { currentTrackId ->
                val currentValue = currentPlayingAudiobookState.value
                val newTrack = currentValue?.audiobook?.tracks?.firstOrNull { it.id.toString() == currentTrackId }
                if (currentValue != null && newTrack != null) {
                    currentPlayingAudiobookState.emit(currentValue.copy(currentTrack = newTrack))
                }
                // currentValue was read before the emit above, so the URL is refreshed only when
                // the player reports the track that was already current and that track is still in
                // ERROR_URL.
                if (currentValue != null &&
                    currentValue.currentTrack.id.toString() == currentTrackId &&
                    currentValue.playStatus == PlaybackStatus.ERROR_URL
                ) {
                    updateTrackUrl(
                        AudioTrack(
                            currentValue.audiobook.audiobook.id,
                            currentValue.currentTrack.id
                        )
                    )
                }
            }
        }
    }

    /**
     * Each download item the downloader reports with an invalid URL gets a fresh URL through
     * updateTrackUrl.
     */
    private fun checkUpdateUrl() {
        downloaderProvider.getInvalidUrlDownloadItem().collectInScope(scope) { invalidUrl ->
            invalidUrl?.let { updateTrackUrl(AudioTrack(it)) }
        }
    }

    internal fun updateTrackPlayLengthInDb(track: AudioTrack, trackLength: Int) {
        audiobookDatabase.trackQueries.updateLength(trackLength, track.audiobookId, track.trackId)
    }

    /**
     * Stores progress and the last listened date. playAudiobook later picks the track to resume by
     * that date.
     */
    internal fun updateTrackPlayProgressInDb(track: AudioTrack, playProgressMs: Int, lastListenedDate: Long) {
        audiobookDatabase.trackQueries.updatePlayProgress(playProgressMs, lastListenedDate, track.audiobookId, track.trackId)
    }

    /**
     * These helpers take a transaction receiver, so they can only be called inside a transaction
     * block. Each one delegates to its transaction object and passes the repository along.
     */
    private fun TransactionWithoutReturn.insertAudiobooks(audiobooks: List<AudiobookData>) =
        InsertAudiobooksTransaction(audiobooks, this@AudiobookMergeRepository)(this)

    private fun TransactionWithoutReturn.updateAudiobooksStatus(downloadedIds: List<Int>, audiobooks: List<AudiobookData>) =
        ReplaceDownloadedAudiobooksTransaction(this@AudiobookMergeRepository, downloadedIds, audiobooks)(this)

    private fun TransactionWithoutReturn.insertTracks(tracks: List<Track>, audiobookId: Int) =
        TrackInsertTransaction(tracks, this@AudiobookMergeRepository, audiobookId)(this)

    private companion object
}
