// Stand-in for Firebase Remote Config's value holder (firebase-config 21.5.0 is served but not in the build yet).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value
}
