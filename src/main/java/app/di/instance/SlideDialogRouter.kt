/*
 * Routes fragment content into a slide dialog hosted by SlideDialogActivity, like the Compose
 * router but with scene transition animations. openIntent packs the content factory as a
 * SlideDialogAction.Open extra. open and openForResult start that intent with options from
 * makeSceneTransitionAnimation, and switch sends a Replace action to a host already on screen.
 */
package app.di.instance

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.navigation.router.ContentNavigator
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class SlideDialogRouter : ContentNavigator {
    override fun open(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
        // The options bundle from makeSceneTransitionAnimation lets the started activity run a
        // scene transition, and ContextCompat passes it on to the platform start call.
        ContextCompat.startActivity(
            activity,
            openIntent(activity, contentFactory),
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
        )
    }

    override fun openForResult(
        activity: FragmentActivity,
        contentFactory: FragmentContentFactory<*>,
        requestCode: Int
    ) {
        ActivityCompat.startActivityForResult(
            activity,
            openIntent(activity, contentFactory),
            requestCode,
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
        )
    }

    override fun openIntent(
        context: Context,
        contentFactory: FragmentContentFactory<*>
    ): Intent {
        return Intent(context, SlideDialogActivity::class.java)
            .putExtra(
                "SlideDialogAction",
                SlideDialogAction.Open(contentFactory)
            )
    }

    override fun switch(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
        // When called from any other activity, switch silently does nothing.
        if (activity !is SlideDialogActivity)
            return
        activity.switch(SlideDialogAction.Replace(contentFactory))
    }
}
