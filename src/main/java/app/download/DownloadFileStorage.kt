package app.download

import okio.Path

interface DownloadFileStorage {

    fun getFileLength(filePath: Path): Long

    fun getNormalizedFileOrDirectoryName(input: String): String

    /**
     * True when a file exists at [filePath] and can be played or opened.
     */
    fun fileExistsAndIsValid(filePath: String): Boolean

    fun removeFile(labelFilePath: Path)

    fun isStorageMounted(): Boolean

    /**
     * Returns an okio Path built from the category name, directory path and file name.
     */
    fun getDownloadDirNormalizedPath(
        categoryName: String,
        directoryPath: String,
        fileName: String,
    ): Path

    fun canReadWrite(): Boolean
}
