/*
 * Declares a single method that supplies a Device instance to callers.
 */
package app.google

import cz.pridador.base.api.device.api.model.Device

interface DeviceProvider {
    fun device(): Device
}
