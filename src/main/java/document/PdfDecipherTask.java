/*
 * Opens an encrypted PDF into the shared Document by reading it through an AES stream keyed with a
 * password. It is the password-protected counterpart of PdfOpenTask. On success the document gets
 * a cache file under the PDF library's temp path. On failure the stream is closed and, when the
 * extras carry an intId, an error event is logged with that id as the product code. Either way the
 * listener is notified and errorCode 0 or 1 is put into the extras.
 */
package document;

import android.content.Context;
import android.os.Bundle;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.log.event.util.WorkManagerEventLogger;
import kotlinx.serialization.json.Json;
import app.logging.api.ErrorCodes;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.util.PDFAESStream;

public class PdfDecipherTask extends PdfOpenTask {

    private String password;

    public PdfDecipherTask(String path, Document document, String password) {
        super(path, document);
        this.password = password;
    }

    @Override
    public void sendMsg(Context context, int tag, Bundle extras) {
        PDFAESStream stream = new PDFAESStream();
        stream.open(super.path, this.password.getBytes());
        // A result of 0 counts as success; any other value is a failure.
        boolean decrypted = this.document.OpenStream(stream, "") == 0;
        if (decrypted) {
            this.document.SetCache(Global.tmp_path + "/temp.dat");
        } else {
            stream.close();
            // -1 is the default when the extras hold no intId, and then nothing is logged.
            int id = extras.getInt("intId", -1);
            if (id != -1) {
                new WorkManagerEventLogger(context, new ErrorCodes().getAllErrorCodes(), Json.Default).sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                        .errorType(EventLogParams.ErrorType.MAGAZINE_DECIPHERING_ISSUE_PDF)
                        .productCode(String.valueOf(id))
                        .clientMessage("Cannot decipher a PDF file"));
            }
        }
        // The listener runs before errorCode is written, so it cannot read the result from the
        // extras.
        notifyListener();
        extras.putInt("errorCode", decrypted ? 0 : 1);
    }

}
