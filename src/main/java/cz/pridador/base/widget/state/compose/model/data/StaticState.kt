package cz.pridador.base.widget.state.compose.model.data

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State

/**
 * Use to wrap any value into State<>.
 */
@Stable
data class StaticState<T>(override val value: T) : State<T>
