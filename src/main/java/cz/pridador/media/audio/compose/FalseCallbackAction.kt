/*
 * Adapts a Boolean callback into a no-argument function that always calls it with false.
 */
package cz.pridador.media.audio.compose

import kotlin.jvm.internal.Lambda

internal class FalseCallbackAction(private val callback: Function1<Boolean, Unit>) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        callback(false)
    }
}
