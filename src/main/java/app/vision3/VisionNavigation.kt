package app.vision3

import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.ktx.dummyHome

import app.vision.VisionFeature
import app.vision2.VisionNavigator

/**
 * Vision is always reported disabled, and both vision commands return do-nothing, so calling them
 * changes no screen; the widget's camera entry opens the home screen.
 */
internal class VisionNavigation : VisionNavigator, VisionFeature {
    override fun isVisionEnabled(): Boolean = false

    override fun vision(): NavCommand {
        return NavCommand.doNothing()
    }

    override fun visionOnlyResult(requestCode: Int, titleResId: Int): NavCommand {
        return NavCommand.doNothing()
    }

    override fun widgetVision(): FromWidgetNavCommand = FromWidgetNavCommand.dummyHome()
}
