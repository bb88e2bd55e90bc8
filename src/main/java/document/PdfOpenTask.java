/*
 * Opens an unencrypted PDF from a file path into a Document handed in by the caller, then reports
 * the result. The caller can register one listener, held through a weak reference, which is told
 * when the attempt ends. errorCode 0 or 1 is then put into the extras. PdfDecipherTask reuses the
 * path, document and notification and changes only how the stream is opened.
 */
package document;

import android.content.Context;
import android.os.Bundle;

import app.messaging.Messenger;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.util.PDFFileStream;

import java.lang.ref.WeakReference;

public class PdfOpenTask implements Messenger {

    public interface Listener {
        void onDone();
    }

    protected String path;
    protected Document document;
    /**
     * Held weakly so the task does not keep the listener alive. It starts empty, so notifyListener
     * does nothing until setListener is called.
     */
    protected WeakReference<Listener> listener;

    public PdfOpenTask(String path, Document doc) {
        this.path = path;
        this.document = doc;
        this.listener = new WeakReference<>(null);
    }

    protected final void notifyListener() {
        // The listener may already have been collected, hence the null check.
        Listener l = this.listener.get();
        if (l != null) {
            l.onDone();
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void sendMsg(Context context, int tag, Bundle extras) {
        PDFFileStream stream = new PDFFileStream();
        stream.open(path);
        boolean opened = this.document.OpenStream(stream, null) == 0;
        if (opened) {
            // The cache file name is fixed, so every task that opens a document uses the same file
            // under the temp path.
            this.document.SetCache(Global.tmp_path + "/temp.dat");
        } else {
            stream.close();
        }
        notifyListener();
        extras.putInt("errorCode", opened ? 0 : 1);
    }

    @Override
    public boolean requiresConnection() {
        return false;
    }

    @Override
    public void cancel() {
    }

}
