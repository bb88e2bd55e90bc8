/*
 * Declares the reader feature's injection entry points, one inject overload for each activity,
 * fragment or helper type that needs dependencies. ComponentProvider exposes the component as an
 * extension property. Callers reach a ReaderComponent through that property and pass the target
 * instance to the matching inject overload.
 */
package app.reader

import app.reader.fragment.BaseReaderFragment
import app.reader.download.BookDownloader
import app.reader2.BookReaderFragment
import app.reader.fragment.ReaderPanel
import app.ws.ContentSyncParser
import app.ws.WsProvider
import cz.pridador.reader.activity.library.DetailBookActivity
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity
import cz.pridador.reader.activity.reader.BookContentActivity
import cz.pridador.reader.activity.reader.ReadingActivity
import cz.pridador.reader.fragment.PagedListFragment
import cz.pridador.reader.fragment.library.BookLibraryFragment
import cz.pridador.reader.fragment.library.LibraryDetailFragment
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment
import cz.pridador.reader.fragment.magazine.MagazineDetailFragment
import cz.pridador.reader.fragment.magazine.MagazineListFragment
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment
import eltatix.KindleEmailFragment
import reader.ui.EpubReaderFragment

interface ReaderComponent {

    interface ComponentProvider {
        /**
         * This is a member extension, so it can only be called where a ComponentProvider is in
         * scope as a receiver, such as inside an implementing class or a with(provider) block.
         */
        val ComponentProvider.component: ReaderComponent
    }

    /**
     * The overload is chosen at compile time from the argument's static type. An instance typed as
     * a base class, such as BaseReaderFragment, reaches the base overload even when a more
     * specific one exists. A new target type needs its own overload here.
     */
    fun inject(target: DetailBookActivity)

    fun inject(target: MagazineLibraryActivity)

    fun inject(target: PSPDFKitActivity)

    fun inject(target: BookContentActivity)

    fun inject(target: ReadingActivity)

    fun inject(target: PagedListFragment)

    fun inject(target: LibraryDetailFragment)

    fun inject(target: BookLibraryFragment)

    fun inject(target: MagazineDetailFragment)

    fun inject(target: MagazineAttachmentsFragment)

    fun inject(target: MagazineListFragment)

    fun inject(target: MagazinePreviewFragment)

    fun inject(target: KindleEmailFragment)

    /**
     * Helpers that are not screens, namely WsProvider, ContentSyncParser and BookDownloader, are
     * injected through the same component as the screens.
     */
    fun inject(target: WsProvider)

    fun inject(target: ContentSyncParser)

    fun inject(target: BookDownloader)

    fun inject(target: EpubReaderFragment)

    fun inject(target: BookReaderFragment)

    fun inject(target: ReaderPanel)

    fun inject(target: BaseReaderFragment)
}
