/*
 * Reports the free space available to the app in whole megabytes for the file system holding a
 * path. It returns 0 when the path does not exist.
 */
package cz.pridador.base.downloader.downloader

import android.os.StatFs
import okio.FileSystem
import okio.Path

class FreeSpaceCalculator() : FreeSpaceProvider {

    override fun getFreeSpaceMb(path: Path): Long {
        val freeSpaceMb = if (FileSystem.SYSTEM.exists(path)) {
            // StatFs is given the path's parent directory. For example, 1,000,000 available blocks
            // of 4096 bytes gives 4,096,000,000 / 1048576, which truncates to 3906 MB.
            val statFs = StatFs(path.toFile().parent)
            // Available bytes converted to megabytes.
            statFs.availableBlocksLong * statFs.blockSizeLong / 1048576
        } else {
            0L
        }
        return freeSpaceMb
    }
}
