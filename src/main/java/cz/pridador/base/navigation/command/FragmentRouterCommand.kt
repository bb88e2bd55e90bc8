/*
 * A base class for navigation commands that drive an injected StackRouter through a delegate. Each
 * delegate method injects this command from the NavigationComponent reached through the
 * application context, then forwards to the injected router. That covers pushing, popping,
 * resetting and reading the top of the stack, plus building intents from a plain Context.
 * Subclasses use fragmentRouter inside consumeExecute without injecting themselves, and every call
 * repeats the injection.
 */
package cz.pridador.base.navigation.command

import android.app.Activity
import android.content.Context
import android.content.Intent
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import app.session.di.NavigationComponent
import javax.inject.Inject

abstract class FragmentRouterCommand : NavCommand() {

    @Inject
    protected lateinit var _fragmentRouter: StackRouter

    /**
     * _fragmentRouter is lateinit and is filled only by inject, which each delegate method calls
     * first. Reading it directly before that throws UninitializedPropertyAccessException.
     */
    private val fragmentRouterDelegate: StackRouter = object : StackRouter {
        override fun pop(activity: Activity) {
            inject(activity)
            _fragmentRouter.pop(activity)
        }

        override fun push(activity: Activity, factory: FragmentContentFactory<*>) {
            inject(activity)
            _fragmentRouter.push(activity, factory)
        }

        // Intent-building methods need only a Context, because injection goes through its
        // applicationContext.
        override fun pushIntent(context: Context, factory: FragmentContentFactory<*>): Intent {
            inject(context)

            return _fragmentRouter.pushIntent(context, factory)
        }

        override fun stackIntent(
            context: Context,
            factories: List<FragmentContentFactory<*>>,
            itemId: Int
        ): Intent {
            inject(context)

            return _fragmentRouter.stackIntent(context, factories, itemId)
        }

        override fun switchAndReset(activity: Activity, itemId: Int, factory: FragmentContentFactory<*>?) {
            inject(activity)
            _fragmentRouter.switchAndReset(activity, itemId, factory)
        }

        override fun topOfTheStack(activity: Activity): FragmentContentFactory<*>? {
            inject(activity)

            return _fragmentRouter.topOfTheStack(activity)
        }
    }

    /**
     * StackRouter capable creating intent without activity context
     */
    val fragmentRouter: StackRouter
        get() = fragmentRouterDelegate

    internal fun inject(context: Context) {
        // The Application must implement NavigationComponent.Factory, otherwise the cast throws
        // ClassCastException.
        val factory = context.applicationContext as NavigationComponent.Factory
        factory.getComponent(factory).inject(this)
    }
}
