/*
 * Extension functions that insert whole Audiobook and Track models through the query objects. Each
 * one spreads the model's fields into the named-argument insert, so a field added to a model has
 * no column until it is listed here.
 */
package app.storage.di

import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.audio.model.db.AudiobookQueries
import cz.pridador.media.audio.model.db.TrackQueries

fun AudiobookQueries.insert(audiobook: Audiobook) {
    insert(
        id = audiobook.id,
        name = audiobook.name,
        artist = audiobook.artist,
        type = audiobook.type,
        imgUrl = audiobook.imgUrl,
        bigImgUrl = audiobook.bigImgUrl,
        activationState = audiobook.activationState,
        lengthSec = audiobook.lengthSec,
        trackCount = audiobook.trackCount,
        playProgressPercent = audiobook.playProgressPercent
    )
}

/**
 * The track row takes its audiobook id from the caller, not from the Track, and that id links the
 * row to its parent. For example, insert(7, track) stores audiobookId 7.
 */
fun TrackQueries.insert(audiobookId: Int, track: Track) {
    insert(
        id = track.id,
        audiobookId = audiobookId,
        title = track.title,
        duration = track.duration,
        mimeType = track.mimeType,
        lengthMs = track.lengthMs,
        sizeBytes = track.sizeBytes,
        playProgressMs = track.playProgressMs,
        orderPosition = track.orderPosition,
        lastListenedDate = track.lastListenedDate,
        url = track.url
    )
}
