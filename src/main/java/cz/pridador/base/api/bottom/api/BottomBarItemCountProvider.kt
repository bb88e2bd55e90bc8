package cz.pridador.base.api.bottom.api

import kotlinx.coroutines.flow.Flow

/**
 * Pairs a bottom bar itemId with its count, an i_2 of Int.
 */
data class BottomBarItemCountProvider(
    val itemId: Int,
    val count: Flow<Int>,
)
