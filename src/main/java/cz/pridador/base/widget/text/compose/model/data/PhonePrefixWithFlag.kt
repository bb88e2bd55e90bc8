/*
 * Holds a phone prefix string paired with the URL of its flag image.
 */
package cz.pridador.base.widget.text.compose.model.data

data class PhonePrefixWithFlag(val phonePrefix: String, val imageUrl: String)
