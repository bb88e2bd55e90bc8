/*
 * Defines the permission flow for activity and fragment delegates, which supply the check, emit
 * and request calls. onCreate checks each required and sufficient permission, emits the granted
 * ones to changes, and may request the missing required ones. onRequestPermissionsResult maps the
 * grant codes, reports denials to the PermissionChecker and emits every result. The factory gives
 * each delegate a random request code that the result callback matches.
 */
package app.lifecycle

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.storage.PermissionChecker
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.delegate.activity.PermissionDelegate
import cz.pridador.base.delegate.fragment.PermissionFragmentDelegate
import kotlinx.coroutines.flow.SharedFlow
import kotlin.random.Random
import javax.inject.Provider

interface PermissionRequester {
	val requestCode: Int
	val permissions: Set<String>
	val sufficientPermissions: Set<String>
	val changes: SharedFlow<Pair<String, cz.pridador.base.api.app.api.model.Permission>>

    val permissionProvider: Provider<PermissionChecker>

    fun onCreate(askImmediately: Boolean) {
		// The merged map holds one entry per name, so a permission in both sets is emitted once;
		// only granted ones are emitted here.
		val permissionsUnknown: Map<String, cz.pridador.base.api.app.api.model.Permission> = permissions.associateWith { checkSelfPermission(it) }
		val sufficientUnknown: Map<String, cz.pridador.base.api.app.api.model.Permission> = sufficientPermissions.associateWith { checkSelfPermission(it) }

		(permissionsUnknown + sufficientUnknown)
			.filterValues { permission -> permission is Permission.Granted }
			.forEach { emitChange(it.key to it.value) }

		if (askImmediately) {
			val permissionsToInquire: List<String> = permissionsUnknown
				.filterValues { permission -> permission !is Permission.Granted }
				.keys.toList()

			// The isNotEmpty check is needed because all() is true on an empty set. With required
			// {A, B} and sufficient {C} where C is granted, nothing is requested. With no
			// sufficient set, any missing required permission triggers a request.
			val hasSufficient = sufficientPermissions.isNotEmpty() && sufficientUnknown.values.all { it is Permission.Granted }

			if (permissionsToInquire.isNotEmpty() && !hasSufficient) {
				requestPermissions(permissionsToInquire)
			}
		}
	}

	fun onRequestPermissionsResult(requestCode: Int, permissions: List<String>, grantResults: List<Int>) {
		// Results that carry another request code are ignored.
		if (requestCode == this.requestCode) {
			// Any code other than PERMISSION_GRANTED counts as Denied. zip pairs names and results
			// by position and drops entries past the shorter list.
			val permissionResults = grantResults
				.map { if (it == PackageManager.PERMISSION_GRANTED) Permission.Granted else Permission.Denied }
				.let { permissions.zip(it) }

			// The denied list is passed even when it is empty.
			permissionProvider
				.get()
				.permissionsDenied(permissionResults.filter { pair -> pair.second is Permission.Denied }.map { it.first })

			permissionResults.forEach { emitChange(it) }
		}
	}

	fun checkSelfPermission(permission: String): cz.pridador.base.api.app.api.model.Permission
	fun emitChange(value: Pair<String, cz.pridador.base.api.app.api.model.Permission>): Boolean
	fun requestPermissions(permissions: List<String>): Unit

	class PermissionRequesterFactory(private val permissionProvider: Provider<PermissionChecker>) {

		/**
		 * Masking with 0xFFFF keeps the request code between 0 and 65535.
		 */
		fun acquire(
			activity: Activity,
			permissions: Set<String>,
			sufficientPermissions: Set<String> = emptySet(),
			askImmediately: Boolean = true
		): PermissionDelegate = PermissionDelegate(Random.Default.nextInt() and 0xFFFF, permissionProvider, permissions, sufficientPermissions, activity, askImmediately)

		fun acquire(
			activity: Activity,
			permission: String,
			sufficientPermissions: Set<String> = emptySet(),
			askImmediately: Boolean = true
		): PermissionDelegate = acquire(activity, setOf(permission), sufficientPermissions = sufficientPermissions, askImmediately = askImmediately)

		fun acquire(
			fragment: Fragment,
			permissions: Set<String>,
			sufficientPermissions: Set<String> = emptySet(),
			askImmediately: Boolean = true
		): PermissionFragmentDelegate = PermissionFragmentDelegate(Random.Default.nextInt() and 0xFFFF, permissionProvider, permissions, sufficientPermissions, fragment, askImmediately)

		fun acquire(
			fragment: Fragment,
			permission: String,
			sufficientPermissions: Set<String> = emptySet(),
			askImmediately: Boolean = true
		): PermissionFragmentDelegate = acquire(fragment, setOf(permission), sufficientPermissions = sufficientPermissions, askImmediately = askImmediately)
	}
}
