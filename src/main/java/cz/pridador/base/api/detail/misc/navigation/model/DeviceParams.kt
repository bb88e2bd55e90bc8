/*
 * Plain holder, without a serialization annotation, of a device name, a model name and a storage
 * size in whole gigabytes.
 */
package cz.pridador.base.api.detail.misc.navigation.model

data class DeviceParams(
  val deviceName: String,
  val modelName: String,
  val deviceStorageInGb: Int
)
