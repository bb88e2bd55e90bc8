package cz.pridador.base.api.bottom.api

import kotlinx.coroutines.flow.Flow

/**
 * Pairs a bottom bar itemId with its count, a Flow of Int.
 */
data class BottomBarItemCountProvider(
    val itemId: Int,
    val count: Flow<Int>,
)
