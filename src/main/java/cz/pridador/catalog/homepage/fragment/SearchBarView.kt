/*
 * Inflates a search bar layout into itself and exposes two click flows: one for the bar, meant for
 * text search, and one for the speech-to-text button. Both flows are created once in init from
 * views found in the inflated layout.
 */
package cz.pridador.catalog.homepage.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.catalog.homepage.R
import kotlinx.coroutines.flow.Flow

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val searchBar: View

    val voiceSearchClicks: Flow<Unit>

    val textSearchClicks: Flow<Unit>

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this)

        searchBar = findViewById(R.id.search_bar)
        val searchVoice = findViewById<View>(R.id.speech_to_text_btn)

        voiceSearchClicks = searchVoice.clicks()
        textSearchClicks = searchBar.clicks()
    }
}
