package cz.pridador.base.delegate.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import cz.pridador.base.api.app.api.model.Permission
import kotlinx.coroutines.flow.MutableSharedFlow
import app.lifecycle.PermissionRequester
import app.storage.PermissionChecker
import javax.inject.Provider

/**
 * Implementation of [FragmentDelegate] handling permissions.
 *
 * @param requestCode Code passed along with the permission requests.
 * @param askImmediately Passed to [PermissionRequester.onCreate] when the delegate is created.
 * @param permissionProvider Provider of [PermissionChecker] used to check and request [permissions]
 * for the [fragment].
 */
class PermissionFragmentDelegate(
    override val requestCode: Int,
    override val permissionProvider: Provider<PermissionChecker>,
    override val permissions: Set<String>,
    override val sufficientPermissions: Set<String>,
    private val fragment: Fragment,
    private val askImmediately: Boolean = true
) : FragmentDelegate(), PermissionRequester {

    /**
     * Replay 1 and extra buffer 1: a late collector gets the latest change. tryEmit fails only
     * when both slots are held by slow collectors.
     */
    override val changes = MutableSharedFlow<Pair<String, Permission>>(1, 1)

    /**
     * The provider is resolved on every call, not cached.
     */
    override fun checkSelfPermission(permission: String) = permissionProvider.get().checkSelfPermission(fragment, permission)

    override fun requestPermissions(permissions: List<String>) {
        permissionProvider.get().requestPermissions(fragment, permissions, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<FragmentDelegate>.onCreate(savedInstanceState)
        // Passes the constructor flag to the requester's own onCreate overload.
        onCreate(askImmediately)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: List<String>, grantResults: List<Int>) {
        // Both supertypes declare this method, so Kotlin requires calling each one by name. The
        // FragmentDelegate one does nothing.
        super<FragmentDelegate>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super<PermissionRequester>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun emitChange(value: Pair<String, Permission>): Boolean = changes.tryEmit(value)
}
