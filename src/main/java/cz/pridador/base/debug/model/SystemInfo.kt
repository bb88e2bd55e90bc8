/*
 * Bundles four StringResource values into one immutable value object with generated equality and
 * copy.
 */
package cz.pridador.base.debug.model

import cz.pridador.base.utils.resource.StringResource

data class SystemInfo(
    val title: StringResource,
    val platform: StringResource,
    val memoryClass: StringResource,
    val maxMemory: StringResource,
)
