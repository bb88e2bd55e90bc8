/*
 * Converts database audiobook and track rows into API data models by copying fields one to one.
 * The track mapping passes no download argument; AudiobookWithTracksCollector fills that in later
 * through copy.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.Track

/**
 * The stored playProgressPercent is copied as is; AudiobookProgressCollector replaces it with a
 * percent computed from track progress.
 */
fun cz.pridador.media.audio.model.db.Audiobook.toData() = Audiobook(
        id = id,
        name = name,
        artist = artist,
        type = type,
        lengthSec = lengthSec,
        playProgressPercent = playProgressPercent,
        imgUrl = imgUrl,
        bigImgUrl = bigImgUrl,
        activationState = activationState,
        trackCount = trackCount
    )

fun cz.pridador.media.audio.model.db.Track.toData() = Track(
        id = id,
        title = title,
        sizeBytes = sizeBytes,
        lengthMs = lengthMs,
        playProgressMs = playProgressMs,
        lastListenedDate = lastListenedDate,
        orderPosition = orderPosition,
        url = url,
        duration = duration,
        mimeType = mimeType,
    )
