/*
 * Classifies a permission as Granted, NotAsked, DeniedWeakly or Denied from the system grant
 * check, stored asked and denied flags and a rationale callback. The request methods and
 * permissionsDenied keep those flags up to date, so results depend on these calls having been
 * made.
 */
package cz.pridador.base.app.navigation.manager

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.app.util.PermissionStore
import app.storage.PermissionChecker

class PermissionManager(private val permissionPrefs: PermissionStore) : PermissionChecker {

    /**
     * A plain Context offers no rationale, so a stored denial always yields Denied here.
     */
    override fun checkSelfPermission(context: Context, permission: String): Permission =
        checkSelfPermission(context, permission) { false }

    override fun permissionsDenied(permissions: List<String>) {
        permissionPrefs.permissionsDenied(*permissions.toTypedArray())
    }

    override fun requestPermissions(activity: Activity, permissions: List<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
        // Recorded as asked right after the system request is issued, so later checks stop
        // reporting NotAsked whatever the user answers.
        permissionPrefs.permissionsAsked(*permissions.toTypedArray())
    }

    override fun checkSelfPermission(activity: Activity, permission: String): Permission =
        checkSelfPermission(activity, permission) {
            activity.shouldShowRequestPermissionRationale(permission)
        }

    override fun checkSelfPermission(fragment: Fragment, permission: String): Permission =
        checkSelfPermission(fragment.requireActivity(), permission) {
            fragment.shouldShowRequestPermissionRationale(permission)
        }

    // A denied permission still counts as weakly denied while a rationale may be shown
    private fun checkSelfPermission(context: Context, permission: String, rationale: () -> Boolean) =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Permission.Granted
        } else if (permissionPrefs.wasPermissionAsked(permission).not()) {
            Permission.NotAsked
        } else if (permissionPrefs.wasPermissionDenied(permission).not()) {
            // Asked but no denial recorded yet, such as a request still pending, counts as weakly
            // denied.
            Permission.DeniedWeakly
        } else if (rationale.invoke()) {
            Permission.DeniedWeakly
        } else {
            // Reached only when asked, a denial is recorded and no rationale is offered.
            Permission.Denied
        }

    override fun requestPermissions(fragment: Fragment, permissions: List<String>, requestCode: Int) {
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
        permissionPrefs.permissionsAsked(*permissions.toTypedArray())
    }
}
