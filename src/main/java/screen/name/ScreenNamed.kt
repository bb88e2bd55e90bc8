package screen.name

/**
 * Provides a screen name
 */
interface ScreenNamed {

    /** Name of the screen */
    val screenName: String
}
