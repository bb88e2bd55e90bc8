/*
 * Exposes the app's internal files directory and its external files and cache directories.
 */
package app.storage

import java.io.File

interface AppDirectories {
    val filesDir: File
    val externalFilesDir: File
    val externalCacheDir: File
}
