/*
 * Defines a closed set of two platform singletons, each pairing a numeric id with a cookie string.
 */
package cz.pridador.base.api.device.api.model

public sealed class Platform(val id: Int, val cookie: String) {

    public object AndroidPhone : Platform(
        id = 1,
        cookie = "android",
    )

    public object AndroidTablet : Platform(
        id = 3,
        cookie = "androidtablet",
    )
}
