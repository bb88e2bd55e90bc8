/*
 * Answers Android API-level checks against Build.VERSION.SDK_INT: each Pre test is true strictly
 * below the named release, and each AtLeast test is its negation. The atLeast helpers run the
 * lambda only on that release or newer and otherwise return null, so a null result can also come
 * from the lambda itself.
 */
@file:JvmName("BuildVersionKt")

package cz.pridador.base.utils.ktx

import android.os.Build

fun isPreOreo(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}

fun isPreNougat(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
}

fun isPrePie(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
}

fun isPreQ(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}

/**
 * True only on API 29 exactly, so API 30 and later give false here but true from isAtLeastQ.
 */
fun isQ(): Boolean {
    return sdk29
}

private val sdk29 = Build.VERSION.SDK_INT == 29

fun isAtLeastQ(): Boolean {
    return !isPreQ()
}

fun isPreR(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
}

fun isAtLeastR(): Boolean = !isPreR()

fun <T> atLeastNougat(action: () -> T): T? {
    return if (!isPreNougat()) action() else null
}

fun <T> atLeastOreo(action: () -> T): T? {
    return if (!isPreOreo()) action() else null
}

fun <T> atLeastPie(action: () -> T): T? {
    return if (!isPrePie()) action() else null
}

fun <T> atLeastQ(action: () -> T): T? {
    return if (!isPreQ()) action() else null
}

fun <T> atLeastR(action: () -> T): T? {
    return if (!isPreR()) action() else null
}

fun isPreS(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}

fun isAtLeastS(): Boolean = !isPreS()

fun <T> atLeastS(action: () -> T): T? {
    return if (!isPreS()) action() else null
}
