/*
 * Holds a file's id and name, compared by value on both fields.
 */
package cz.pridador.base.widget.misc.compose

data class UploadedFile(val id: String, val name: String)
