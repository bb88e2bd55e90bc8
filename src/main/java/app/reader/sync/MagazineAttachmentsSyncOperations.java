/*
 * Parses a magazine issue's attachment list into a batch. The issue id comes from the
 * MagazineAttachments request parcelable in the state Bundle. The batch starts with an update of
 * that issue's free attachment count and then holds one insert for each attachment returned in the
 * response.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.MagazineAttachment;
import cz.pridador.reader.model.request.MagazineAttachments;
import com.google.gson.Gson;
import resources.ids.StringIds;
import util.StringUtils;

import java.util.ArrayList;

public class MagazineAttachmentsSyncOperations extends ResourceParser {

    private void addAttachmentOperation(MagazineAttachment attachment, ArrayList<ContentProviderOperation> batch, int parentId) {
        ContentProviderOperation.Builder builder;
        // The insert URI uses the requested issue id, while the parent column below stores the
        // issueId reported on the attachment itself.
        builder = ContentProviderOperation.newInsert(Uri.withAppendedPath(Contract.MagazineAttachments.CONTENT_URI, "" + parentId));
        builder.withValue("intId", attachment.id);
        builder.withValue("attId", attachment.attId);
        builder.withValue("parent", attachment.issueId);

        builder.withValue("img", attachment.imgUrl);
        builder.withValue("isFree", attachment.isFree);
        builder.withValue("isOwned", attachment.isOwned);
        // An empty or missing name is replaced with a default name taken from the application's
        // string resources.
        builder.withValue("name", StringUtils.isEmpty(attachment.name) ? MediaBaseApplication.getContext().getString(StringIds.DEFAULT_ATTACHMENT_NAME) : attachment.name);

        builder.withValue("code", attachment.code);

        batch.add(builder.build());
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        // Two types share the MagazineAttachments name. The request parcelable is used here, and
        // the response model is fully qualified below.
        final int parentId = ((MagazineAttachments)state.getParcelable("MagazineAttachments")).id;

        Gson jsonConverter = new Gson();

        // The decoded response and its issue field must be non-null, because the free count is
        // read without checks.
        final cz.pridador.reader.model.MagazineAttachments attachments = jsonConverter.fromJson(data, cz.pridador.reader.model.MagazineAttachments.class);

        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Issue.CONTENT_URI, "" + parentId));
        builder.withValue("freeAttachmentsCount", attachments.issue.freeAttachmentsCount);

        result.add(builder.build());

        // When no attachment array is present, the batch holds only the issue update.
        if (attachments.data != null) {
            for (int j = 0; j < attachments.data.length; ++j) {
                addAttachmentOperation(attachments.data[j], result, parentId);
            }
        }

        return result;
    }
}
