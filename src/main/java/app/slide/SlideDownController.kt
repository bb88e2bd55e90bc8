/*
 * Exposes a shared flow of Closure events plus a slideDown trigger.
 */
package app.slide

import cz.pridador.base.api.dialog.slide.api.model.Closure
import kotlinx.coroutines.flow.SharedFlow

interface SlideDownController {

    val closings: SharedFlow<Closure>

    fun slideDown()
}
