/*
 * Fills a TextView with the order-terms notice. The notice is a localized sentence naming the
 * continue button, followed by terms markup and, for users whose country is Hungary, a line break
 * and an extra HTML note. The default variant supplies a terms anchor with a relative path. Its
 * listener opens that same path on the mobile API server in the in-app web view, under the
 * conditions title. The whole TextView gets one click listener, and no link movement method is set
 * here, so taps anywhere on the text go to that listener.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.Authorization
import country.HungaryCountry
import web.WebNavigationRouter
import resources.R
import user.UserRepository

class OrderTermsBinder(
    private val webNavigationRouter: WebNavigationRouter,
    private val userCommonRepository: UserRepository<*, *>,
    private val serverConfigRepository: ServerRepository
) {

    fun fillOrderTermsWithDefaultListener(textView: TextView, continueBtnText: String, activity: FragmentActivity) {
        // The anchor only renders the link text; navigation comes from the listener, which
        // prefixes the path with the server config URL.
        fillOrderTermsWithTextAppended(
            textView = textView,
            continueBtnText = continueBtnText,
            terms = " <a href=/Publish.asp?idpm=10\"\"> ${textView.context.getString(R.string.order_words_including)}</a>. ",
            listener = {
                webNavigationRouter.web(
                    WebParams(
                        WebParams.WebRequest.Load(serverConfigRepository.apiSvcMobileServer().serverConfig.url + "/Publish.asp?idpm=10"),
                        WebParams.Style.Default(textView.context.getString(R.string.conditions_title))
                    )
                ).execute(activity)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    fun fillOrderTermsWithTextAppended(textView: TextView, continueBtnText: String, terms: String, listener: View.OnClickListener) {
        val continueDescription = textView.context.getString(R.string.label_order_terms_click)
        // continueBtnText fills the format specifier in the resource string; if the string has
        // none, String.format ignores the extra argument.
        val text = String.format(continueDescription, continueBtnText)

        // Both authorization states carry data with a country, so the Hungary check also applies
        // when the user is unauthorized.
        val accessToken = when (val authRes = userCommonRepository.user().value) {
            is Authorization.Authorized -> authRes.data
            is Authorization.Unauthorized -> authRes.data
        }

        // The sentence, a space, the terms markup and the optional Hungarian block are joined
        // first and then parsed as HTML in one pass.
        val fromHtml = HtmlCompat.fromHtml(
            text + " " + terms + if (accessToken.country == HungaryCountry()) {
                "<br>" + textView.context.getString(R.string.hungary_order_info_html)
            } else "", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null
        )

        textView.text = fromHtml
        textView.setOnClickListener(listener)
    }

    companion object
}
