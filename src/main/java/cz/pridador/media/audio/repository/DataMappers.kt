package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.Track

/**
 * Field names differ between the database and data models: name becomes title, artist becomes
 * author, playProgressPercent becomes completionPercent.
 */
fun cz.pridador.media.audio.model.db.Audiobook.toData() = Audiobook(
        id = id,
        title = name,
        author = artist,
        audiobookType = type,
        lengthSec = lengthSec,
        completionPercent = playProgressPercent,
        imgUrl = imgUrl,
        bigImg = bigImgUrl,
        activationState = activationState,
        trackCount = trackCount
    )

/**
 * Both lengthMs and duration are copied, and duration lands in lengthSec. The download field is
 * not set here.
 */
fun cz.pridador.media.audio.model.db.Track.toData() = Track(
        id = id,
        title = title,
        sizeBytes = sizeBytes,
        lengthMs = lengthMs,
        positionMs = playProgressMs,
        lastListened = lastListenedDate,
        order = orderPosition,
        audioUri = url,
        lengthSec = duration,
        mimeType = mimeType,
    )
