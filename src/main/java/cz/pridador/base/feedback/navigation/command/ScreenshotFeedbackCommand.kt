/*
 * Captures a screenshot of the current activity into a feedback attachments folder, then opens
 * FeedbackActivity on the feedback section route. The route carries the screenshot path, the
 * folder and the optional commodity and order ids. The activity is started inside the screenshot
 * callback, so it opens only once a path has been produced, and it opens with a scene transition
 * from the current screen.
 */
package cz.pridador.base.feedback.navigation.command

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.storage.AppDirectories
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.fragment.FeedbackSectionFragment
import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.utils.navigation.command.NavCommand

class ScreenshotFeedbackCommand(
    private val appFileSystemProvider: AppDirectories,
    private val commodityId: Int?,
    private val orderId: String?,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The folder is created before the capture and is also passed in FeedbackParams, so the
        // feedback screen gets the same folder the screenshot was written to.
        val feedbackAttachmentsFolder = FeedbackFileHelper.createDirectory(appFileSystemProvider)
        // commodityId and orderId may be null and go into FeedbackParams unchanged.
        FeedbackFileHelper.takeScreenshot(target, feedbackAttachmentsFolder) { screenshotPath ->
            val intent = Intent(target, FeedbackActivity::class.java)
                .putExtra("SlideDialogAction", SlideDialogAction.Open(
                    FeedbackSectionFragment.FeedbackSectionRoute(
                        FeedbackParams(
                            commodityId,
                            orderId,
                            feedbackAttachmentsFolder,
                            screenshotPath
                        )
                    ))
                )
            ContextCompat.startActivity(
                target,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(target).toBundle()
            )
        }
    }
}
