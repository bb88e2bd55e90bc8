/*
 * Routes screen changes through a BottomBarActivity. When the current activity already is one, it
 * acts in place by handing it a BottomBarAction; otherwise it starts BottomBarActivity with that
 * action in the "BottomBarAction" extra. FLAG_ACTIVITY_CLEAR_TOP brings an existing
 * BottomBarActivity forward instead of stacking a new one. topOfTheStack reads back the factory
 * that the visible content fragment was built from.
 */
package app.session.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import bottombarres.IdRes
import cz.pridador.base.bottombar.activity.BottomBarActivity
import cz.pridador.base.bottombar.model.BottomBarAction
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.utils.ktx.newTaskIfNotActivity
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class BottomBarNavigator : StackRouter {

    override fun push(activity: Activity, contentFactory: FragmentContentFactory<*>) {
        // The safe cast yields null for any other activity, so the elvis branch starts
        // BottomBarActivity through pushIntent instead of pushing a fragment in place.
        val bottomBarActivity = activity as? BottomBarActivity
        bottomBarActivity?.pushFragmentInCurrent(BottomBarAction.PushInCurrent(contentFactory))
            ?: activity.startActivity(pushIntent(activity, contentFactory))
    }

    override fun pushIntent(context: Context, contentFactory: FragmentContentFactory<*>): Intent {
        // The resulting intent carries a PushInCurrent action, so the activity that receives it
        // pushes the factory onto the current tab.
        val intent = Intent(context, BottomBarActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(
                "BottomBarAction",
                BottomBarAction.PushInCurrent(contentFactory) as BottomBarAction
            )
        return intent.newTaskIfNotActivity(context)
    }

    override fun stackIntent(
        context: Context,
        contentFactories: List<FragmentContentFactory<*>>,
        itemId: Int
    ): Intent {
        // The whole list of factories travels in one SwitchAndReset action, so the tab given by
        // itemId is rebuilt with that stack in one step.
        val intent = Intent(context, BottomBarActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(
                "BottomBarAction",
                BottomBarAction.SwitchAndReset(itemId, contentFactories) as BottomBarAction
            )
        return intent.newTaskIfNotActivity(context)
    }

    override fun switchAndReset(
        activity: Activity,
        itemId: Int,
        contentFactory: FragmentContentFactory<*>?
    ) {
        val bottomBarActivity = activity as? BottomBarActivity
        // listOfNotNull turns a null factory into an empty list, which resets the tab with no
        // extra screen. A non-bottom-bar activity gets the same action through an intent instead.
        bottomBarActivity?.switchAndReset(
            BottomBarAction.SwitchAndReset(
                itemId,
                listOfNotNull(contentFactory)
            )
        )
            ?: activity.startActivity(
                Intent(activity, BottomBarActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(
                        "BottomBarAction",
                        BottomBarAction.SwitchAndReset(
                            itemId,
                            listOfNotNull(contentFactory)
                        )
                    )
            )
    }

    override fun pop(activity: Activity) {
        val bottomBarActivity = activity as? BottomBarActivity
        // An intent is started in both cases. A BottomBarActivity receives Pop, while any other
        // activity sends a null action, which only returns to the BottomBarActivity through
        // CLEAR_TOP.
        activity.startActivity(
            Intent(activity, BottomBarActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(
                    "BottomBarAction",
                    if (bottomBarActivity == null) {
                        null
                    } else {
                        BottomBarAction.Pop
                    }
                )
        )
    }

    override fun topOfTheStack(activity: Activity): FragmentContentFactory<*>? {
        val bottomBarActivity = activity as? BottomBarActivity
        // This walks the tab host fragment, then its child in contentContainer, then the
        // "ContentFactory" argument. Any missing link gives null.
        return bottomBarActivity
            ?.supportFragmentManager
            ?.findFragmentById(IdRes.tabHostContainer)
            ?.childFragmentManager
            ?.findFragmentById(IdRes.contentContainer)
            ?.arguments
            ?.getParcelable("ContentFactory")
    }
}
