/*
 * Builds the Intent that opens a book. It sets the file's provider URI with the given MIME type,
 * the package-qualified OPEN_BOOK action, the book itself, the view style, and flags for server
 * sync and local position saving. A null book throws a RuntimeException.
 */
package reader;

import android.content.Intent;

import cz.pridador.media.common.util.PackageNameAppender;

import document.BookFile;
import document.PdfFile;

import files.FileProvidersUtils;

import java.io.File;

public class ReaderIntents {
   /**
    * Long.MIN_VALUE means no open time: passing it leaves the bookOpenTime extra out.
    */
   private static long defaultOpenTime = -9223372036854775808L;

   public static Intent createOpenBookIntent(BookFile readableFile, int viewType, String type, long readerOpenTime, FileProvidersUtils fileProviders) {
      if(readableFile == null) {
         throw new RuntimeException("readableFile is null");
      } else {
         Intent i = new Intent();
         i.setDataAndType(fileProviders.getFileUri(new File(readableFile.getPath()), fileProviders.getDefaultProviderAuthority()), type);
         i.setAction((new PackageNameAppender()).addPackageName(".intent.action.OPEN_BOOK"));
         i.putExtra("readableFile", readableFile);
         i.putExtra("readingViewStyle", viewType);
         i.putExtra("syncWithServer", shouldSyncWithServer(readableFile));
         i.putExtra("localSavePosEnabled", isLocalSavePosEnabled(readableFile));
         if(readerOpenTime != defaultOpenTime) {
            i.putExtra("bookOpenTime", readerOpenTime);
         }

         return i;
      }
   }

   private static boolean isLocalSavePosEnabled(BookFile readableFile) {
      return true;
   }

   private static boolean shouldSyncWithServer(BookFile readableFile) {
      // Sync applies only to books that are neither local nor a PdfFile. A remote PdfFile gives
      // false.
      return !readableFile.isLocalFile() && !(readableFile instanceof PdfFile);
   }
}
