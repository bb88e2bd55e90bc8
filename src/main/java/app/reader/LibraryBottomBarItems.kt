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
     * Each call builds a new item with a fresh LibraryScreen command. order must stay unique
     * among bottom bar items.
     */
    fun provideBottomBarLibraryItem(): BottomBarItem {
        return BottomBarItem(
            order = 1,
            itemId = ViewIds.ebooks,
            title = AndroidStringResource.fromInt(
                 StringIds.libraryTitle),
            iconDrawableResId = DrawableIds.libraryIcon,
                iconColorResId = ColorIds.libraryIconSelected,
            rootContentFactory = LibraryScreen(),
            analyticsName = "ebook"
        )
    }

    /**
     * Uses order 3, which must not collide with the library item's 1.
     */
    fun provideBottomBarMagazinesItem(): BottomBarItem {
        return BottomBarItem(
            order = 3,
            itemId = ViewIds.magazines,
            title = AndroidStringResource.fromInt(StringIds.magazinesTitle),
            iconDrawableResId = DrawableIds.magazinesIcon,
            iconColorResId = ColorIds.magazinesIconSelected,
            rootContentFactory = MagazineListScreen(),
            analyticsName = "magazine"
        )
    }
}
