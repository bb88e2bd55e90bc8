/*
 * Checks and requests runtime permissions from a context, fragment or activity, and returns each
 * check as a Permission value. It also lets callers report permissions that were denied.
 */
package app.storage

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import cz.pridador.base.api.app.api.model.Permission

interface PermissionChecker {

    fun checkSelfPermission(context: Context, permission: String): Permission
    fun checkSelfPermission(fragment: Fragment, permission: String): Permission
    fun checkSelfPermission(activity: Activity, permission: String): Permission

    fun requestPermissions(activity: Activity, permissions: List<String>, requestCode: Int)
    fun requestPermissions(fragment: Fragment, permissions: List<String>, requestCode: Int)

    fun permissionsDenied(permissions: List<String>)
}
