package app.music.legacy

/**
 * The music screens' feature switches. Premium music stays off until the account's premium state
 * turns it on.
 */
object FeatureFlags {

    var isPremiumMusicEnabled: Boolean = false
}
