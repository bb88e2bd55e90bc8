/*
 * Returns the Firebase apps currently initialized for the given context.
 */
package app.firebase.apps

import android.content.Context
import com.google.firebase.FirebaseApp

class FirebaseAppsProvider(private val context: Context) {

    fun getApps(): List<FirebaseApp> {
        return FirebaseApp.getApps(context)
    }
}
