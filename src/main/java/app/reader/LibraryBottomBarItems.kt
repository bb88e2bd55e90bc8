package app.reader

import resources.ids.ColorIds
import resources.ids.DrawableIds
import resources.ids.StringIds
import resources.ids.ViewIds
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.reader.fragment.library.LibraryScreen
import cz.pridador.reader.fragment.magazine.MagazineListScreen

class LibraryBottomBarItems {

    /**
     * This empty companion lets extension functions be declared on
     * LibraryBottomBarItems.Companion.
     */
    companion object

    /**
     * Each call builds a new item with a fresh LibraryScreen command. itemId must stay unique
     * among bottom bar items.
     */
    fun provideBottomBarLibraryItem(): BottomBarItem {
        return BottomBarItem(
            itemId = 1,
            viewId = ViewIds.bottomBarLibrary,
            title = AndroidStringResource.fromInt(
                 StringIds.libraryTitle),
            icon = DrawableIds.libraryIcon,
                iconSelectedColour = ColorIds.libraryIconSelected,
            navCommand = LibraryScreen(),
            analyticsScreenId = "ebook"
        )
    }

    /**
     * Uses itemId 3, which must not collide with the library item's 1.
     */
    fun provideBottomBarMagazinesItem(): BottomBarItem {
        return BottomBarItem(
            itemId = 3,
            viewId = ViewIds.bottomBarMagazines,
            title = AndroidStringResource.fromInt(StringIds.magazinesTitle),
            icon = DrawableIds.magazinesIcon,
            iconSelectedColour = ColorIds.magazinesIconSelected,
            navCommand = MagazineListScreen(),
            analyticsScreenId = "magazine"
        )
    }
}
