/*
 * Gives the downloader one place to resolve and create download directories, build safe file
 * names, check storage, and read, validate and delete files. The download root is chosen on each
 * access: the repository's directory when absolute, otherwise the external files directory, which
 * is resolved once and cached. Paths are built by joining strings with the platform separator and
 * then parsing them with normalization turned on.
 */
package cz.pridador.base.downloader.downloader

import cz.pridador.base.utils.ktx.removeDiacritic
import app.google.DeviceProvider
import app.download.DownloadFileStorage
import media.MediaDownloadRepository
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import app.storage.AppDirectories

class DownloadStorage(
    private val deviceProvider: DeviceProvider,
    private val mediaDownloadRepository: MediaDownloadRepository,
    private val appFileSystemProvider: AppDirectories,
) : DownloadFileStorage {

    /**
     * Resolved on first access only, so later changes to the external files directory are not
     * seen.
     */
    private val externalDirectoryPath: Lazy<Path?> =
        lazy { appFileSystemProvider.externalFilesDir.absolutePath.toPath(true) }

    // The repository's directory when it is absolute, otherwise the external files directory.
    private val downloadDirectoryPath: Path?
        get() = externalDirPath?.let {
            // The repository is asked again on every access, so a changed setting applies to the
            // next path built.
            val path = mediaDownloadRepository.getDownloadDirectoryPath()
            if (path.isAbsolute) path else it
        }

    private val externalDirPath: Path?
        get() {
            return externalDirectoryPath.value
        }

    /**
     * This checks only that one of the two directories exists. It does not test permissions,
     * despite the method name.
     */
    override fun canReadWrite(): Boolean =
        downloadDirectoryPath?.let { FileSystem.SYSTEM.exists(it) } == true ||
            externalDirPath?.let { FileSystem.SYSTEM.exists(it) } == true

    override fun isStorageMounted(): Boolean =
        deviceProvider.device().isExternalStorageMounted

    /**
     * For example, "My show: part 1?." has its spaces replaced to give "My_show:_part_1?.".
     * Stripping ":" and "?" gives "My_show_part_1.", and removing the trailing dot gives
     * "My_show_part_1".
     */
    override fun getNormalizedFileOrDirectoryName(input: String): String =
        removeAllFileSpecialCharacters(
            removeAccentsAndReplaceGap(
                input = input,
                gapReplaceCharacter = "_",
            ),
        )

    /**
     * Only the file name is normalized. The category and directory segments are joined as given.
     */
    override fun getDownloadDirNormalizedPath(
        categoryName: String,
        directoryPath: String,
        fileName: String,
    ): Path {
        val seg = Path.DIRECTORY_SEPARATOR
        val normalizedDirectoryPath: String = categoryName + seg + directoryPath
        val path = "$downloadDirectoryPath$seg$normalizedDirectoryPath"
        val normalizedDirectoryName = getNormalizedFileOrDirectoryName(fileName)

        // The directories are created before the file path is returned, so callers can write to it
        // directly.
        if (!FileSystem.SYSTEM.exists(path.toPath(true))) {
            FileSystem.SYSTEM.createDirectories(path.toPath(true), true)
        }
        return (path + seg + normalizedDirectoryName).toPath(true)
    }

    /**
     * java.io.File.length returns 0 for a missing file, so a missing file and an empty one look
     * the same here.
     */
    override fun getFileLength(filePath: Path): Long = filePath.toFile().length()

    /**
     * A file counts as valid when it exists and is not empty.
     */
    override fun fileExistsAndIsValid(filePath: String): Boolean =
        filePath.toPath(true).toFile().let { it.isFile && it.length() > 0 }

    override fun removeFile(filePath: Path) {
        FileSystem.SYSTEM.delete(filePath)
    }

    private fun removeAccentsAndReplaceGap(input: String, gapReplaceCharacter: String): String =
        input.removeDiacritic()
            .replace(" ".toRegex(), gapReplaceCharacter)

    private fun removeAllFileSpecialCharacters(input: String): String {
        // The first replacement drops path-breaking characters. The second trims any trailing run
        // of whitespace or dots.
        return input.replace(Regex("[|?*<:>#/\"]+"), "").replace(Regex("[\\s.]+$"), "")
    }

    /**
     * Keeps only ASCII letters and digits; for example, "Ab-1 x!" becomes "Ab1x".
     */
    fun removeAllSpecialCharacters(input: String): String = input.replace(Regex("[^a-zA-Z0-9]+"), "")
}
