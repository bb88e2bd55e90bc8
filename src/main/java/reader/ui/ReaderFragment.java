/*
 * Reader fragment whose book view decrypts content, using the opened file's password as its
 * credentials.
 */
package reader.ui;

import android.os.Bundle;

import cz.pridador.reader.reader.library.DecryptionFbReaderEpubLibrary;

public class ReaderFragment extends EpubReaderFragment
{
  /**
   * The bundle becomes the fragment arguments, so it is kept when the system recreates the
   * fragment.
   */
  public static ReaderFragment newInstance2(Bundle extras)
  {
    ReaderFragment result = new ReaderFragment();
    result.setArguments(extras);
    return result;
  }

  protected void createReaderView()
  {
    // bookView has to be assigned here first, because the bitmap call and the cast below both
    // depend on it.
    this.bookView = new DecryptionFbReaderEpubLibrary(this.settingsBitmap, this.pageChangeListener, this.readableFile, this.readerSettings);
    this.bookView.setSelectionCursorBitmaps(this.previousBitmap, this.nextBitmap);
    String credentialsStr = this.readableFile.getPassword();
    // getBytes with no charset uses the platform default encoding, so the credential bytes depend
    // on it. A null password would throw here.
    byte[] credentials = credentialsStr.getBytes();
    ((DecryptionFbReaderEpubLibrary)this.bookView).setCredentials(credentials);
  }
}
