/*
 * Wraps the material modal bottom sheet with a fixed shape, leaving opening and closing to the
 * caller through sheetState.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The app's modal bottom sheet: the material sheet with rounded top corners.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlzaModalBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the top corners get the 16 dp radius, so the bottom corners stay square.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = content,
    )
}
