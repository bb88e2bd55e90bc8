/*
 * Builds the relative service path for one page number, followed by fixed segments.
 */
package cz.pridador.media.audio.repository

object AudiobookListUrl : (Int) -> String {

    override fun invoke(page: Int): String =
        "/Services/RestService.svc/v5/getMyAudioBooks/" + "$page/1/0"

}
