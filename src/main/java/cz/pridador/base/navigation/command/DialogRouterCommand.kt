/*
 * A base class for navigation commands that reach an injected ContentNavigator through a delegate.
 * Every delegate method injects this command from the application's NavigationComponent before
 * forwarding to the injected navigator. This lets anonymous or subclassed commands use router in
 * consumeExecute with no setup of their own, and injection runs again on each call.
 */
package cz.pridador.base.navigation.command

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.router.ContentNavigator
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import app.session.di.NavigationComponent
import javax.inject.Inject

abstract class DialogRouterCommand : NavCommand() {

    @Inject
    protected lateinit var _router: ContentNavigator

    /**
     * _router is lateinit and gets a value only from inject, which each method below calls first.
     * Reading _router before any such call throws UninitializedPropertyAccessException.
     */
    private val routerDelegate: ContentNavigator = object : ContentNavigator {
        override fun open(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
            inject(activity)
            _router.open(activity, contentFactory)
        }

        override fun openForResult(
            activity: FragmentActivity,
            contentFactory: FragmentContentFactory<*>,
            requestCode: Int,
        ) {
            inject(activity)
            _router.openForResult(activity, contentFactory, requestCode)
        }

        override fun openIntent(context: Context, contentFactory: FragmentContentFactory<*>): Intent {
            inject(context)

            return _router.openIntent(context, contentFactory)
        }

        override fun switch(activity: FragmentActivity, contentFactory: FragmentContentFactory<*>) {
            inject(activity)
            _router.switch(activity, contentFactory)

        }
    }

    /**
     * ContentNavigator capable creating intent without activity context
     */
    val router: ContentNavigator
        get() = routerDelegate

    internal fun inject(context: Context) {
        // Requires the Application to implement NavigationComponent.Factory, or the cast throws
        // ClassCastException.
        val factory = context.applicationContext as NavigationComponent.Factory
        factory.getComponent(factory).inject(this)
    }
}
