/*
 * Gives play progress as a rounded percent of length; zero progress or zero length yields 0.
 */
@file:JvmName("TrackKt")

package cz.pridador.media.api.audio.api.model.data

import kotlin.math.roundToInt

fun Track.playProgressInPercent(): Int{
    return if(playProgressMs == 0 || lengthMs == 0){
        0
    } else{
        (playProgressMs / 1000.0f / (lengthMs / 1000.0f)*100).roundToInt()
    }

}
