package app.music.legacy

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.media.common.util.MediaBaseApplication
import music.MusicComponent

/**
 * The music screens' feature switches. Premium music (the paid streaming catalog, whose albums the
 * user puts into and takes out of the library) is on while the signed-in user's premium subscription
 * is: the server tells its last day with its web services' answers (premiumValidTo, which
 * SvcResponseInterceptor puts into the user), so a music library's answer can turn it on.
 */
object FeatureFlags {

    val isPremiumMusicEnabled: Boolean
        get() {
            val provider = MediaBaseApplication.getContext() as MusicComponent.ComponentProvider
            val user = with(provider) { provider.component }.userWebRepository().user().value
            return user is Authorization.Authorized && user.data.isPremiumEnabledByDate
        }
}
