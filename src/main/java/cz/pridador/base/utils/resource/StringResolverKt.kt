/*
 * Offers a shorthand that resolves a StringResource by building a fresh StringResolver on each
 * call.
 */
@file:JvmName("StringResolverKt")

package cz.pridador.base.utils.resource

import android.content.Context

fun StringResource.resolve(context: Context): String = StringResolver(context).resolve(this)
