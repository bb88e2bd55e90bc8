/*
 * Builds the batch that records an archive or unarchive result for a magazine or a single issue.
 * The message type and request parcelable are read from the state Bundle, and an error code there
 * suppresses all operations. For a whole magazine, the magazine row and all its issues get the
 * flag. For a single issue, the issue row is flagged and the parent magazine's stored columns are
 * copied, with the same flag, into an insert under the magazines collection URI.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.ArchiveMagazine;
import cz.pridador.reader.model.request.ArchiveMagazineIssue;

import java.util.ArrayList;

public class ArchiveMagazineOperations extends ResourceParser {
    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        // Any nonzero error code, or a message type outside the four handled below, yields an
        // empty batch.
        if (state.getInt("errorCode") == 0) {
            int msgType = state.getInt("msgType");
            switch (msgType) {
                // 1022 archives the magazine, 1024 unarchives it
                case 1022 :
                case 1024 : {
                    // The flag is true only for the archive code, so 1022 stores true and 1024
                    // stores false on both the magazine row and every issue row of that magazine.
                    ArchiveMagazine magazine = state.getParcelable("ArchiveMagazine");
                    result.add(ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Magazine.CONTENT_URI, String.valueOf(magazine.id))).withValue("isArchive", msgType == 1022).build());
                    result.add(ContentProviderOperation.newUpdate(Contract.Issues.getIssuesForMagazineUri(String.valueOf(magazine.id))).withValue("isArchive", msgType == 1022).build());
                    break;
                }
                // 1023 archives the issue, 1025 unarchives it
                case 1023 :
                case 1025 : {
                    ArchiveMagazineIssue issue = state.getParcelable("ArchiveMagazineIssue");
                    // The state must carry the issue parcelable under this key; its id picks the
                    // issue row and its parentId picks the magazine to copy.
                    result.add(ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Issue.CONTENT_URI, String.valueOf(issue.id))).withValue("isArchive", msgType == 1023).build());

                    Uri magazineUri = Uri.withAppendedPath(Contract.Magazine.CONTENT_URI, String.valueOf(issue.parentId));
                    String[] projection = new String[] {
                            "intId",
                            "name",
                            "code",
                            "insTime",
                            "issueCnt",
                            "subscriptionIssueLeft"};

                    // The magazine is read synchronously through the application context so that
                    // its current values can be re-inserted together with the new archive flag.
                    Cursor magazineCursor = MediaBaseApplication.getContext().getContentResolver().query(magazineUri, projection, null, null, null);
                    if (magazineCursor != null) {
                        if (magazineCursor.moveToFirst()) {
                            ContentValues magazine = new ContentValues();
                            // Each projected column is copied by position as a string. For
                            // example, index 4 reads issueCnt into the "issueCnt" key, so the
                            // projection order and the keys always match.
                            for (int i = 0; i < projection.length; ++i) {
                                magazine.put(projection[i], magazineCursor.getString(i));
                            }

                            magazine.put("isArchive", msgType == 1023);
                            // If the cursor is null or has no row, no insert is added and only the
                            // issue update is returned.
                            result.add(ContentProviderOperation.newInsert(Contract.Magazines.CONTENT_URI).withValues(magazine).build());
                        }
                        magazineCursor.close();
                    }

                    break;
                }
            }
        } // else error occurred
        return result;
    }
}
