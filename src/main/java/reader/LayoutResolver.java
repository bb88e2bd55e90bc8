/*
 * Maps a reader view or presenter to its layout resource id by its runtime type. Any type without
 * a mapping throws a RuntimeException that names its class.
 */
package reader;

import app.pdfview.EpubReaderView;
import app.pdfview.FragmentView;
import app.pdfview.PdfExportPresenter;
import app.pdfview.PdfPresenter;
import app.pdfview.ViewContract;

import resources.ids.LayoutIds;

public class LayoutResolver {
   public static int getLibraryLayoutId(FragmentView view) {
      if(view instanceof EpubReaderView) {
         return LayoutIds.epubReader;
      } else {
         throw new RuntimeException("There is no layout defined for library " + view.getClass().getCanonicalName());
      }
   }

   public static int getLayoutId(ViewContract presenter) {
      // The export check runs before the plain PDF check, so an object that is an instance of both
      // gets the export layout.
      if(presenter instanceof PdfExportPresenter) {
         return LayoutIds.pdfExport;
      } else if(presenter instanceof PdfPresenter) {
         return LayoutIds.pdf;
      } else {
         throw new RuntimeException("There is no layout defined for library " + presenter.getClass().getCanonicalName());
      }
   }
}
