/*
 * Gives any type that wraps an Audiobook one shared accessor for it.
 */
package cz.pridador.media.api.audio.api.model.data

interface AudiobookEntity {

    val audiobook: Audiobook
}
