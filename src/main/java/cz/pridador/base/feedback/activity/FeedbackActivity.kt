/*
 * Keeps the slide-dialog delegates but removes ShakeFeedbackDelegate, so shaking while this
 * activity is shown triggers no shake feedback.
 */
package cz.pridador.base.feedback.activity

import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity

class FeedbackActivity : SlideDialogActivity() {

    override fun prepareDelegates(): List<ActivityDelegate> {
        return super.prepareDelegates().filterNot { it is ShakeFeedbackDelegate }
    }
}
