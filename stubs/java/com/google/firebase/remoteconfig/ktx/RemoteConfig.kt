// Stand-in for firebase-config-ktx (firebase-config 21.5.0 is served but not in the build yet): the Firebase.remoteConfig accessor.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
