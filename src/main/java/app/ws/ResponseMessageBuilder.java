/*
 * Ids that share a payload type read the same bundle key, so 1022 and 1024 both send
 * ArchiveMagazine and 1023 and 1025 both send ArchiveMagazineIssue, while their URLs in
 * EbookUrlBuilder tell them apart.
 */
package app.ws;

import android.os.Bundle;

import cz.pridador.base.ws.JsonMessageBase;

import com.google.gson.Gson;

/**
 * Serializes the request body stored in the bundle for the given call id.
 */
public class ResponseMessageBuilder extends JsonMessageBase {

    @Override
    public String createMsg (int actionId, Bundle bundle) {
        Gson gson = initGson();

        // If a key is missing, bundle.get returns null, which Gson writes as the text null rather
        // than an empty string.
        switch (actionId) {
            case 1016:
                return gson.toJson(bundle.get("ActivateElectronicContent"));
            case 1004:
                return gson.toJson(bundle.get("EbookReaderData"));
            case 1005:
                return gson.toJson(bundle.get("EbookReaderBookmark"));
            case 1011:
                return gson.toJson(bundle.get("MagazineData"));
            case 1014:
                return gson.toJson(bundle.get("AttachmentData"));

            case 1018:
                return gson.toJson(bundle.get("PageRenderTime"));
            case 1022:
            case 1024:
                return gson.toJson(bundle.get("ArchiveMagazine"));
            case 1023:
            case 1025:
                return gson.toJson(bundle.get("ArchiveMagazineIssue"));

            case 1008:
                return gson.toJson(bundle.get("SendKindleEmail"));

            // Ids without a body get an empty string, including 1003, whose values go in the URL
            // query.
            default:
                return "";
        }
    }
}
