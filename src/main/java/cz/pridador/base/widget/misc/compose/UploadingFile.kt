/*
 * Pairs a file name with a progress value that may be null.
 */
package cz.pridador.base.widget.misc.compose

data class UploadingFile(val name: String, val progress: Float?)
