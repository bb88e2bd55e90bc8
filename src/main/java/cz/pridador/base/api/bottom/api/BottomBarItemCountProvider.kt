package cz.pridador.base.api.bottom.api

import kotlinx.coroutines.flow.i_2

/**
 * Pairs a bottom bar itemId with its count, an i_2 of Int.
 */
data class BottomBarItemCountProvider(
    val itemId: Int,
    val count: i_2<Int>,
)
