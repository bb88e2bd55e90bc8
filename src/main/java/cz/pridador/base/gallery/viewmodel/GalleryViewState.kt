/*
 * Holds the gallery screen's state as read-only data-class properties, which are changed by making
 * copies. It records image lists, one-shot Event values, the selected page, the view's
 * transparency and which GalleryMode is current. It also implements the navigation, progress and
 * error members that ListState and NavigationViewState require.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

/**
 * The defaults give the starting state: fullscreen mode, no selected page, empty lists and full
 * opacity.
 */
data class GalleryViewState(
    val gridImages: List<String> = emptyList(),
    val fullscreenImages: List<String> = emptyList(),
    val continueEnterFullscreenTransition: Event<Unit> = Event(),
    val continueEnterGridTransition: Event<Unit> = Event(),
    val showElementsWithAnimation: Event<Boolean> = Event(),
    val showElementsWithoutAnimation: Event<Boolean> = Event(),
    val showCloseButtonWithAnimation: Event<Boolean> = Event(),
    val showCloseButtonWithoutAnimation: Event<Boolean> = Event(),
    val selectedPage: Int? = null,
    val lastShownImageNestedTag: List<Any> = emptyList(),
    val zoomOutNeighbouringPages: Event<Int> = Event(),
    val viewTransparency: Float = 1f,
    val currentView: GalleryMode = GalleryMode.FULLSCREEN,
    
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressVisible: Boolean = false,
    override val errorVisible: Boolean = false,
) : ListState, NavigationViewState {
    
    /**
     * currentView takes one of these two values.
     */
    enum class GalleryMode {
        GRID, FULLSCREEN,
    }
}
