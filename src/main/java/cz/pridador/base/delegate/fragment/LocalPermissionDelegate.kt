package cz.pridador.base.delegate.fragment

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The permission delegate of the fragment hosting the composition (BranchSelectionFragment
 * provides its own), so composables can ask for a permission.
 */
val LocalPermissionDelegate = staticCompositionLocalOf<PermissionFragmentDelegate> {
    error("No PermissionFragmentDelegate provided")
}
