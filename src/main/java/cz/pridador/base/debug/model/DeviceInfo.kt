/*
 * Groups the screen details and the system details into one immutable value.
 */
package cz.pridador.base.debug.model

data class DeviceInfo(
    val screenInfo: ScreenInfo,
    val systemInfo: SystemInfo,
)
