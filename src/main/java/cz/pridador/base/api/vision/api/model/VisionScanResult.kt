/*
 * Serializable holder for a scanned string value, with a constant tag.
 */
package cz.pridador.base.api.vision.api.model

import kotlinx.serialization.Serializable

@Serializable
class VisionScanResult(val value: String) {

    companion object {
        const val TAG = "VisionScanResult"
    }
}
