/*
 * Implements the GDPR and app navigation interfaces by returning NavCommand objects that start
 * activities once executed against a FragmentActivity. Subclasses supply only the home and
 * home-proxy activity classes. The GDPR, update and widget routes point at fixed classes of this
 * setup module. The plain home route just starts the home activity. The new-task routes go through
 * one private helper that replaces the whole task and finishes the caller.
 */
package cz.pridador.base.setup.navigation

import android.app.Activity
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.fragment.app.FragmentActivity
import app.navigation2.AppNavigation
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.setup.activity.AppUpdateActivity
import cz.pridador.base.setup.navigation.command.AppUpdateCommand
import cz.pridador.base.setup.navigation.command.GdprInfoCommand
import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.gdpr.GdprNavigation

abstract class SetupNavigator : GdprNavigation,
    AppNavigation {

    /**
     * Chosen by each subclass; read by getHomeActivityIntent, homeActivity and
     * homeActivityWithNewTask.
     */
    abstract override val homeActivityClass: Class<out Activity>
    /**
     * Chosen by each subclass; only homeProxy starts it.
     */
    abstract override val homeProxyActivityClass: Class<out Activity>

    override fun gdprInfo(requestCode: Int): NavCommand {
        return GdprInfoCommand(requestCode)
    }

    override fun appUpdate(params: AppUpdateParams): NavCommand {
        return AppUpdateCommand(params)
    }

    /**
     * Unlike AppUpdateCommand, this intent also passes the optional ResultReceiver through to the
     * update activity.
     */
    override fun appUpdateActivityIntent(
        context: Context,
        params: AppUpdateParams,
        receiver: ResultReceiver?
    ): Intent {
        return AppUpdateActivity.getStartActivityIntent(context, params, receiver)
    }

    override fun getHomeActivityIntent(context: Context): Intent {
        return Intent(context, homeActivityClass)
    }

    /**
     * No flags are set and the target is not finished, so the calling activity stays below home in
     * the same task.
     */
    override fun homeActivity(): NavCommand {
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                target.startActivity(getHomeActivityIntent(target))
            }
        }
    }


    override fun barCodeProviderClass(): Class<out AppWidgetProvider> =
        BarCodeAppWidgetProvider::class.java

    override fun homeActivityWithNewTask(bundle: Bundle?): NavCommand {
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                startActivityWithNewTask(target, homeActivityClass, bundle)
            }
        }
    }

    override fun homeProxy(bundle: Bundle?): NavCommand {
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                startActivityWithNewTask(target, homeProxyActivityClass, bundle)
            }
        }
    }

    /**
     * Shared by both new-task routes. A null bundle adds no extras. NEW_TASK together with
     * CLEAR_TASK removes every existing activity of the task, so the started activity becomes its
     * root.
     */
    private fun startActivityWithNewTask(
        target: FragmentActivity,
        activityClass: Class<out Activity>,
        bundle: Bundle?,
    ) {
        val intent = Intent(target, activityClass)
        bundle?.let {
            intent.putExtras(it)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        target.startActivity(intent)
        // The caller is finished explicitly after the launch, so it is closed even apart from the
        // task being cleared.
        target.finish()
    }
}
