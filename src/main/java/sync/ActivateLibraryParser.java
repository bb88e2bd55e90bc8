/*
 * Turns a successful activation response into one update that marks the album, addressed by the
 * library group id and the bundle's intId, as Active; the response text is not read.
 */
package sync;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.Contract;

import java.util.ArrayList;

public class ActivateLibraryParser extends ResourceParser {

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle respBundle) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int errorCode = respBundle.getInt("errorCode");
        // Bundle.getInt returns 0 for a missing key, so an absent errorCode counts as success; any
        // other code yields an empty list.
        if (errorCode == 0) {
            ContentProviderOperation.Builder questionnairesRelation = ContentProviderOperation
                    .newUpdate(Contract.Album.getContentUri(Contract.GroupData.getLibraryGroupId(),
                            respBundle.getString("intId")));

            questionnairesRelation.withValue("activationState", "Active");
            operations.add(questionnairesRelation.build());
        }
        return operations;
    }
}
