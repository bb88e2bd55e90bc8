/*
 * Helpers for a Material modal bottom sheet. currentFraction reduces the sheet's position to one
 * progress number. rememberAnimatedModalBottomSheetState creates a sheet that starts Hidden and
 * animates open once when it first enters composition. It then calls onHidden when the sheet later
 * settles at Hidden. A remembered isVisible flag keeps onHidden from firing for the initial Hidden
 * state.
 */
package cz.pridador.base.compose.ktx

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetValue.Expanded
import androidx.compose.material.ModalBottomSheetValue.HalfExpanded
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

// Maps the sheet position to 0 (hidden), 0.5 (half expanded) and 1 (expanded), interpolating while moving.
val ModalBottomSheetState.currentFraction: Float
    @OptIn(ExperimentalMaterialApi::class)
    get() {
        // progress is how far the sheet has moved from currentValue toward targetValue.
        val fraction = progress
        val targetValue = targetValue
        val currentValue = currentValue

        return when {
            currentValue == Hidden && targetValue == Hidden -> 0f
            currentValue == Expanded && targetValue == Expanded -> 1f
            currentValue == HalfExpanded && targetValue == HalfExpanded -> 0.5f
            // For example, Hidden to HalfExpanded at progress 0.4 gives 0.2.
            currentValue == Hidden && targetValue == HalfExpanded -> 0.5f * fraction
            // HalfExpanded to Expanded at progress 0.4 gives 0.7.
            currentValue == HalfExpanded && targetValue == Expanded -> 0.5f + fraction * 0.5f
            currentValue == Expanded && targetValue == HalfExpanded -> 1f - 0.5f * fraction
            currentValue == Hidden && targetValue == Expanded -> fraction
            // The remaining pair, HalfExpanded to Hidden, falls to the else branch: 1 - (0.5 + 0.5
            // * progress) runs from 0.5 down to 0.
            currentValue == Expanded && targetValue == Hidden -> 1f - fraction
            else -> 1f - (0.5f + fraction * 0.5f)
        }
    }

@Composable
@Stable
@OptIn(ExperimentalMaterialApi::class)
fun rememberAnimatedModalBottomSheetState(
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    skipHalfExpanded: Boolean = false,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    onHidden: () -> Unit = { }
): ModalBottomSheetState {
    val sheetState = rememberModalBottomSheetState(
        initialValue = Hidden,
        animationSpec = animationSpec,
        skipHalfExpanded = skipHalfExpanded,
        confirmValueChange = confirmValueChange,
    )
    val scope = rememberCoroutineScope()
    // The flag records whether the sheet has been shown, so a Hidden value can count as closed.
    val isVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // The flag is set only after show() returns, once the opening animation has finished.
        scope.launch {
            sheetState.show()
            isVisible.value = true
        }
    }

    // This effect restarts each time the settled sheet value changes.
    LaunchedEffect(sheetState.currentValue) {
        // This check skips the initial Hidden value, because the flag is still false then.
        if (isVisible.value && sheetState.currentValue == Hidden) {
            onHidden()
        }
        // The flag is set early if the sheet becomes visible before the launched show() completes.
        if (!isVisible.value && sheetState.isVisible) {
            isVisible.value = true
        }
    }
    return sheetState
}
