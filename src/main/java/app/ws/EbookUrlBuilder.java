/*
 * Builds the request URL for a numeric action id by appending a service path to the inherited
 * urlBuffer, plus path or query values read from a Parcelable in the bundle for some ids, then
 * returning the buffer's full text. Ids whose data travels in a request body, for example 1004,
 * 1011 or 1022, append only the path, and ResponseMessageBuilder serializes the body for those
 * same ids. Unknown ids return an empty string.
 */
package app.ws;

import android.os.Bundle;

import cz.pridador.base.ws.UrlCreator;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.reader.model.request.DeleteEbookReaderBookmark;
import cz.pridador.reader.model.request.EbookDetail;
import cz.pridador.reader.model.request.EbookPosition;
import cz.pridador.reader.model.request.MagazineAttachments;
import cz.pridador.reader.model.request.MagazineIssues;
import cz.pridador.reader.model.request.Magazines;
import cz.pridador.reader.model.request.ReadingLibrary;

public class EbookUrlBuilder extends UrlCreator {

    @Override
    public String createUrl (int actionId, Bundle bundle) {
        ActivateElectronicContent activateElectronicContent;
        EbookPosition ebookPosition;
        MagazineAttachments magazineAttachments;
        EbookDetail ebookDetail;
        DeleteEbookReaderBookmark deleteEbookReaderBookmark;
        MagazineIssues magazineIssues;

        // Each parcel is read under its own class's simple name; if that key is missing,
        // getParcelable returns null and the field access that follows throws a
        // NullPointerException.
        switch (actionId) {
            // Activation passes its values in the query string: issue id 42 with licence code ABC
            // appends .../v1/activateBook?id=42&licence=ABC.
            case 1003:
                activateElectronicContent = bundle.getParcelable("ActivateElectronicContent");
                urlBuffer.append("/Services/RestService.svc/v1/activateBook")
                        .append("?id=").append(activateElectronicContent.mIssueId)
                        .append("&licence=").append(activateElectronicContent.code);
                break;
            case 1004:
                urlBuffer.append("/Services/RestService.svc/v1/setEbookReaderData");
                break;
            case 1005:
                urlBuffer.append("/Services/RestService.svc/v1/setEbookReaderBookmark");
                break;
            case 1006:
                ebookPosition = bundle.getParcelable("EbookPosition");
                urlBuffer.append("/Services/RestService.svc/v1/getEbookReaderData/").append(ebookPosition.id);
                break;

            // Page, sort direction and sort type become three path segments in that order, so page
            // 2 appends .../getMyReadingLibrary/2/ followed by the direction, a slash and the
            // type.
            case 1015:
                ReadingLibrary readingLibrary = bundle.getParcelable("ReadingLibrary");
                urlBuffer.append("/Services/RestService.svc/v2/getMyReadingLibrary/")
                        .append(readingLibrary.getPage()).append("/")
                        .append(readingLibrary.getSortDirection()).append("/")
                        .append(readingLibrary.getSortType());
                break;

            case 1009:
                Magazines magazines = bundle.getParcelable("Magazines");
                // The active constant is the only path value; previewCount is always 1 for this
                // call.
                urlBuffer.append("/Services/RestService.svc/v3/getMyMagazines/").append(magazines.getActiveConstant()).append("?previewCount=1");
                break;

            // Both ids hit one path; ResponseMessageBuilder sends MagazineData as the body for
            // 1011 and AttachmentData for 1014.
            case 1011:
            case 1014:
                urlBuffer.append("/Services/RestService.svc/v3/getMagazineData");
                break;

            case 1012:
                magazineAttachments = bundle.getParcelable("MagazineAttachments");
                urlBuffer.append("/Services/RestService.svc/v1/getMyMagazineAttachments/").append(magazineAttachments.id);
                break;
            case 1019:
                ebookDetail = bundle.getParcelable("EbookDetail");
                urlBuffer.append("/Services/RestService.svc/v1/getEbook/").append(ebookDetail.id);
                break;
            case 1008:
                urlBuffer.append("/Services/RestService.svc/v2/sendkindlemail");
                break;

            case 1007:
                deleteEbookReaderBookmark = bundle.getParcelable("DeleteEbookReaderBookmark");
                // Needs both ids, so book 7 with bookmark 3 appends
                // .../deleteEbookReaderBookmark/7/3.
                urlBuffer.append("/Services/RestService.svc/v1/deleteEbookReaderBookmark/").append(deleteEbookReaderBookmark.id)
                        .append("/").append(deleteEbookReaderBookmark.bookmarkId);
                break;

            case 1018:
                urlBuffer.append("/Services/RestService.svc/v1/logMagazineRenderingTime");
                break;

            case 1016:
                // Returns straight away with the same text the break path would produce.
                return urlBuffer.append("/Services/RestService.svc/v1/activateMagazine").toString();

            case 1021:
                magazineIssues = bundle.getParcelable("MagazineIssues");
                // Appends the active constant, the id and a page query, so id 5 on page 2 ends in
                // /5?page=2 after the constant.
                urlBuffer.append("/Services/RestService.svc/v2/getMagazineIssues/")
                        .append(magazineIssues.getActiveConstant())
                        .append("/").append(magazineIssues.id)
                        .append("?page=").append(magazineIssues.page);
                break;

            // Ids 1022 to 1025 each have their own path but no URL values; the magazine or issue
            // goes in the JSON body.
            case 1024:
                urlBuffer.append("/Services/RestService.svc/v1/unArchiveMagazine");
                break;
            case 1022:
                urlBuffer.append("/Services/RestService.svc/v1/archiveMagazine");
                break;
            case 1023:
                urlBuffer.append("/Services/RestService.svc/v1/archiveMagazineIssue");
                break;
            case 1025:
                urlBuffer.append("/Services/RestService.svc/v1/unArchiveMagazineIssue");
                break;

            default:
                // Returns without reading urlBuffer, so an unlisted id gives an empty string
                // instead of a partial URL.
                return "";
        }
        return urlBuffer.toString();
    }
}
