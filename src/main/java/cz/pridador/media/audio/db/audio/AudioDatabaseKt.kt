/*
 * Extensions on the AudioDatabase class object return the generated schema and build an
 * AudioDatabaseImpl over a given driver.
 */
package cz.pridador.media.audio.db.audio

import app.storage.di.AudioDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<AudioDatabase>.Schema: SqlDriver.Schema
  get() = AudioDatabaseImpl.Schema

internal fun KClass<AudioDatabase>.newInstance(driver: SqlDriver): AudioDatabase =
    AudioDatabaseImpl(driver)
