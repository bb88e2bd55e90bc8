/*
 * Holds one stored composable lambda that renders BranchSelection with no arguments.
 */
package cz.pridador.catalog.product.list.fragment

import androidx.compose.runtime.Composable
import cz.pridador.catalog.product.list.compose.BranchSelection

/**
 * As an object, the lambda is created once and shared by every caller.
 */
internal object ProductListFragmentLambdas {
    // Content that shows the branch selection
    internal val lambda: @Composable () -> Unit = {
        BranchSelection()
    }
}
