package app.music.legacy

/**
 * The music screens' feature switches. Premium music (the paid streaming catalog, whose albums the
 * user puts into and takes out of the library) stays off: nothing in the app turns it on.
 */
object FeatureFlags {

    var isPremiumMusicEnabled: Boolean = false
}
