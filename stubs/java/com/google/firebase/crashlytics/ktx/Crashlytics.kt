// Stand-in for firebase-crashlytics-ktx (not served here): setCustomKeys with its key builder,
// built on the library's CustomKeysAndValues.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

class KeyValueBuilder(private val builder: CustomKeysAndValues.Builder) {
    fun key(key: String, value: String) {
        builder.putString(key, value)
    }
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    val builder = CustomKeysAndValues.Builder()
    KeyValueBuilder(builder).init()
    setCustomKeys(builder.build())
}
