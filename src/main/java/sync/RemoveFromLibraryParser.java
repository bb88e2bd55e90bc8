/*
 * Turns a finished remove-from-library request into a content provider update that moves the album
 * into the search group. It reads the album id from the RemoveFromLibrary parcelable in the
 * Bundle, not from the response text. It returns an empty list when errorCode is nonzero.
 */
package sync;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.request.RemoveFromLibrary;

import java.util.ArrayList;

public class RemoveFromLibraryParser extends ResourceParser {

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle bundle) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // A Bundle without errorCode reads as 0 here and counts as success.
        if(bundle.getInt("errorCode") == 0) {
            // Once errorCode is 0, the parcelable must be present, because its id is read without
            // a check.
            RemoveFromLibrary dataToRemove = bundle.getParcelable("RemoveFromLibrary");

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(Contract.Album.getContentUri(dataToRemove.id));

            // Move the album to the search group
            builder.withValue("groupId", Contract.GroupData.getSearchGroupId());
            operations.add(builder.build());
        }

        return operations;
    }
}
