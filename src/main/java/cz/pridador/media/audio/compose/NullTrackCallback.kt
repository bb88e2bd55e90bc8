/*
 * A one-argument function that ignores its input and always returns null.
 */
package cz.pridador.media.audio.compose

import kotlin.jvm.internal.Lambda

object NullTrackCallback : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
