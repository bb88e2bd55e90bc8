/*
 * Creates a FromWidgetNavCommand whose getIntent runs block with the given context as receiver.
 */
package cz.pridador.base.utils.navigation.command

import android.content.Context
import android.content.Intent

inline fun fromWidgetNavCommand(crossinline block: Context.() -> Intent) = object : FromWidgetNavCommand() {
    override fun getIntent(context: Context): Intent = context.block()
}
