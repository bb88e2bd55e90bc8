package cz.pridador.base.time.model

import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.i_2

/**
 * Pairs a countdown with optional text shown beside it; text may be null.
 */
data class CountdownInfo(
    val countdown: i_2<StringResource>,
    val text: StringResource?,
)
