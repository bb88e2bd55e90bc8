/*
 * Maps each DRM scheme to an integer code; NONE uses -1.
 */
package cz.pridador.base.api.downloader.api.model

enum class DrmType(val code: Int)  {
    NONE(-1),
    PLAY_READY(0),
    WIDEVINE_CLASSIC(1),
    WIDEVINE_MODULAR(2),
    AES_ECB_PKCS5(51),
    AES_CBC_PKCS7(52);
}
