/*
 * Routes fragment content into a slide dialog hosted by SlideDialogComposeActivity: open and
 * openForResult launch it with the intent built by openIntent, and switch replaces the content of
 * a host that is already running.
 */
package app.di.instance

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dialog.slide.activity.SlideDialogComposeActivity
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.navigation.router.ContentRouter
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class ComposeSlideDialogRouter : ContentRouter {
    override fun open(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
        activity.startActivity(openIntent(activity, contentFactory))
    }

    override fun openForResult(
        activity: FragmentActivity,
        contentFactory: FragmentContentFactory<*>,
        requestCode: Int
    ) {
        activity.startActivityForResult(openIntent(activity, contentFactory), requestCode)
    }

    override fun openIntent(
        context: Context,
        contentFactory: FragmentContentFactory<*>
    ): Intent {
        // The content factory travels as a SlideDialogAction.Open extra under the key
        // "SlideDialogAction", and the no-animation flag suppresses the system activity
        // transition.
        return Intent(context, SlideDialogComposeActivity::class.java)
            .putExtra(
                "SlideDialogAction",
                SlideDialogAction.Open(contentFactory)
            )
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override fun switch(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
        // Only a SlideDialogComposeActivity can take a Replace action, so any other activity is
        // left untouched.
        if (activity !is SlideDialogComposeActivity)
            return
        activity.switch(SlideDialogAction.Replace(contentFactory))
    }
}
