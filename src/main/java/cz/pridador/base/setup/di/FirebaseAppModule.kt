/*
 * Supplies a FirebaseAppsProvider, reading the application context from its Provider only when the
 * provide method runs.
 */
package cz.pridador.base.setup.di

import android.content.Context
import app.firebase.apps.FirebaseAppsProvider
import javax.inject.Provider

internal class FirebaseAppModule(
    private val applicationContext: Provider<Context>,
) {

    fun provideFirebaseAppWrapper(): FirebaseAppsProvider = FirebaseAppsProvider(applicationContext.get())
}
