/*
 * Links PermissionRequester to the activity delegate callbacks. On creation it calls the
 * requester's onCreate with askImmediately, and permission results go to both parent types. Checks
 * and requests use a PermissionChecker fetched from the Provider on each call and bound to this
 * activity and requestCode.
 */
package cz.pridador.base.delegate.activity

import android.app.Activity
import android.os.Bundle
import app.storage.PermissionChecker
import cz.pridador.base.api.app.api.model.Permission
import kotlinx.coroutines.flow.MutableSharedFlow
import app.lifecycle.PermissionRequester

class PermissionDelegate(
    override val requestCode: Int,
    override val permissionProvider: javax.inject.Provider<PermissionChecker>,
    override val permissions: Set<String>,
    override val sufficientPermissions: Set<String>,
    private val activity: Activity,
    private val askImmediately: Boolean = true
) : ActivityDelegate(), PermissionRequester {

    /**
     * Replays the last change to new collectors and has one extra buffer slot. With no collectors,
     * tryEmit always succeeds and keeps only the latest pair.
     */
    override val changes = MutableSharedFlow<Pair<String, Permission>>(1, 1)

    override fun checkSelfPermission(permission: String) = permissionProvider.get().checkSelfPermission(activity, permission)
    override fun emitChange(value: Pair<String, Permission>) = changes.tryEmit(value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ActivityDelegate>.onCreate(savedInstanceState)
        onCreate(askImmediately)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: List<String>, grantResults: List<Int>) {
        super<ActivityDelegate>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both supertypes implement this method, so each one is called by name, ActivityDelegate
        // first.
        super<PermissionRequester>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    override fun requestPermissions(permissions: List<String>) {
        permissionProvider.get().requestPermissions(activity, permissions, requestCode)
    }
}
