/*
 * Declares the audio database as a SQLDelight Transacter that exposes audiobook and track query
 * objects. The companion's Schema and invoke delegate to the extensions on the class, so
 * AudioDatabase(driver) builds an instance.
 */
package app.storage.di

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import cz.pridador.media.audio.db.audio.Schema
import cz.pridador.media.audio.db.audio.newInstance
import cz.pridador.media.audio.model.db.AudiobookQueries
import cz.pridador.media.audio.model.db.TrackQueries

interface AudioDatabase : Transacter {
    val audiobookQueries: AudiobookQueries

    val trackQueries: TrackQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = AudioDatabase::class.Schema

        operator fun invoke(driver: SqlDriver): AudioDatabase {
            return AudioDatabase::class.newInstance(driver)
        }
    }
}
