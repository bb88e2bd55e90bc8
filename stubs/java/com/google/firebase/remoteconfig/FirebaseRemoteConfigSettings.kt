// Stand-in for Firebase Remote Config's settings (firebase-config 21.5.0 is served but not in the build yet); it holds nothing.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
