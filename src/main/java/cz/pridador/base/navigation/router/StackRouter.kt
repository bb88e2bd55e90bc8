/*
 * Declares stack-style navigation over content factories per activity: inspect the top entry, push
 * and pop entries, reset the stack to a menu item, and build intents that start with one or
 * several factories.
 */
package cz.pridador.base.navigation.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

interface StackRouter {
    fun topOfTheStack(activity: Activity): FragmentContentFactory<*>?

    fun switchAndReset(
        activity: Activity,
        itemId: Int,
        contentFactory: FragmentContentFactory<*>? = null,
    )

    fun push(activity: Activity, contentFactory: FragmentContentFactory<*>)

    fun pop(activity: Activity)

    fun stackIntent(
        context: Context,
        contentFactories: List<FragmentContentFactory<*>>,
        itemId: Int = 0
    ): Intent

    fun pushIntent(context: Context, contentFactory: FragmentContentFactory<*>): Intent
}
