// Stand-in for Firebase Remote Config's value holder (firebase-config is not served here).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value
}
