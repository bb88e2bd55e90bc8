package app.slide

import cz.pridador.base.api.dialog.slide.api.model.Closure
import kotlinx.coroutines.flow.h0_2

interface SlideDownController {

    val closings: h0_2<Closure>

    /**
     * Returns nothing, so observers have to read any outcome from closings.
     */
    fun slideDown()
}
