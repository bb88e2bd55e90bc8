/*
 * Orders tracks by ascending orderPosition only; equal positions compare as equal.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Track

class TrackOrderComparator : Comparator<Track> {

    override fun compare(lhs: Track, rhs: Track): Int {
        return compareValues(lhs.orderPosition, rhs.orderPosition)
    }
}
