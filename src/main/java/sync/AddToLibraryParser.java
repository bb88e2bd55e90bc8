/*
 * On success, moves the album named by the bundle's AddToLibrary parcelable into the library group
 * with one update; the response string is not read and a non-zero errorCode yields an empty list.
 */
package sync;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.request.AddToLibrary;

import java.util.ArrayList;

public class AddToLibraryParser extends ResourceParser {

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle respBundle) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        int errorCode = respBundle.getInt("errorCode");
        if (errorCode == 0) {
            AddToLibrary addToLibrary = (AddToLibrary) respBundle.getParcelable("AddToLibrary");
            ContentProviderOperation.Builder questionnairesRelation = ContentProviderOperation
                    .newUpdate(Contract.Album.getContentUri(addToLibrary.id));

            // Only groupId is set by this update, so the album's other stored columns keep their
            // values.
            questionnairesRelation.withValue("groupId", Contract.GroupData.getLibraryGroupId());
            operations.add(questionnairesRelation.build());
        }
        return operations;
    }
}
