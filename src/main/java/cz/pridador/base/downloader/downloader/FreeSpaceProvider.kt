/*
 * Lets callers ask for free megabytes at a path.
 */
package cz.pridador.base.downloader.downloader

import okio.Path

interface FreeSpaceProvider {
    fun getFreeSpaceMb(path: Path): Long
}
