/*
 * Implements the audio database on SQLDelight: one instance wraps a driver, hands that driver and
 * itself to the audiobook and track query objects, and inherits transaction handling from
 * TransacterImpl. The nested schema reports version 1 and creates both tables, so it has to run on
 * a driver before any query touches them.
 */
package cz.pridador.media.audio.db.audio

import app.storage.di.AudioDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AudioDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), AudioDatabase {
  /**
   * Both query objects share this instance and the same driver, so their statements go through one
   * connection source.
   */
  public override val audiobookQueries: AudiobookQueriesImpl = AudiobookQueriesImpl(this, driver)

  public override val trackQueries: TrackQueriesImpl = TrackQueriesImpl(this, driver)

  internal object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver): Unit {
      // UNIQUE(id) ON CONFLICT REPLACE turns a second insert with id 7 into a delete of the old
      // row plus an insert, so only the newer values remain, under a new _id.
      driver.execute(null, """
          |CREATE TABLE audiobook (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    id INTEGER NOT NULL UNIQUE,
          |    name TEXT NOT NULL,
          |    artist TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    imgUrl TEXT,
          |    bigImgUrl TEXT,
          |    activationState TEXT NOT NULL,
          |    lengthSec INTEGER NOT NULL,
          |    trackCount INTEGER NOT NULL,
          |    playProgressPercent INTEGER NOT NULL,
          |    hidden INTEGER DEFAULT 0,
          |    UNIQUE(id) ON CONFLICT REPLACE,
          |    FOREIGN KEY (id) REFERENCES track(id)
          |)
          """.trimMargin(), 0)
      // The audiobook table is created first even though it references track, because SQLite
      // checks a foreign key only when rows are written, not when the table is created.
      driver.execute(null, """
          |CREATE TABLE track (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    id  INTEGER NOT NULL UNIQUE,
          |    audiobookId INTEGER NOT NULL,
          |    title TEXT NOT NULL,
          |    duration TEXT NOT NULL,
          |    mimeType TEXT,
          |    lengthMs INTEGER NOT NULL,
          |    sizeBytes INTEGER NOT NULL,
          |    playProgressMs INTEGER NOT NULL,
          |    orderPosition INTEGER NOT NULL,
          |    lastListenedDate INTEGER NOT NULL,
          |    url TEXT,
          |    UNIQUE(id) ON CONFLICT REPLACE
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ): Unit {
    }
  }
}
