/*
 * Contract for opening the vision feature: a plain command, a widget-launched command, and one
 * keyed by a request code and title.
 */
package app.vision2

import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

interface VisionNavigator {

    fun vision(): NavCommand

    fun widgetVision(): FromWidgetNavCommand

    fun visionOnlyResult(
        requestCode: Int,
        titleResId: Int
    ): NavCommand
}
