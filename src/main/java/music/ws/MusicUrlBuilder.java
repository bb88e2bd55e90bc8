/*
 * Builds the request URL for each music and audiobook message type by appending a path and query
 * to the inherited urlBuffer, taking ids and paging values from the bundle. Type 525 instead
 * returns a URL stored in the bundle, and unknown types get an empty string. Several types share a
 * URL and differ only in how MusicWsParser handles the response, for example 512 and 515, or 502
 * and 506. A string read of a missing key appends the text null, and a missing int read appends 0.
 */
package music.ws;

import android.os.Bundle;
import android.os.Parcelable;

import cz.pridador.base.ws.UrlCreator;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.music.model.request.AddToLibrary;
import cz.pridador.music.model.request.RemoveFromLibrary;

import java.util.Objects;

public class MusicUrlBuilder extends UrlCreator {

    /**
     * Adds the id and code query pair: nodeId 42 and seed ab give ?id=42&code=ab, with both values
     * appended exactly as passed.
     */
    private void appendQuery(String nodeId, String seed) {
        urlBuffer.append("?id=").append(nodeId).append("&code=").append(seed);
    }

    @Override
    public String createUrl(int msgType, Bundle msgInfo) {
        switch (msgType) {
            case 517:
                return urlBuffer.append("/Services/RestService.svc/v1/getMusicDwnUrl/")
                        .append(msgInfo.getString("parent_id")).append("?trackId=")
                        .append(msgInfo.getString("intId")).toString();

            case 503:
                return urlBuffer.append("/Services/RestService.svc/v1/refreshAlbumLink")
                        .append("?a=").append(msgInfo.getString("parent_id")).append("&p=")
                        .append(msgInfo.getString("intId")).append("&t=")
                        .append(msgInfo.getInt("type")).toString();

            // A finished position leaves out seconds. For _id x, unfinished, at position 90, the
            // tail is ?id=x&finished=false&seconds=90, while a finished call ends at
            // finished=true.
            case 504:
                final StringBuffer apiCall = urlBuffer.append("/Services/RestService.svc/v1/saveAudioPosition")
                        .append("?id=").append(msgInfo.getString("_id"))
                        .append("&finished=").append(msgInfo.getBoolean("finished"));

                if (msgInfo.getBoolean("finished")) {
                    return apiCall.toString();
                }

                return apiCall.append("&seconds=").append(msgInfo.getLong("position")).toString();

            case 505:
                // getParcelable yields null when the key is absent, and reading mIssueId from that
                // null then throws NullPointerException.
                ActivateElectronicContent activationBundle = msgInfo.getParcelable("ActivateElectronicContent");
                urlBuffer.append("/Services/RestService.svc/v1/musicActivate");
                appendQuery(String.valueOf(activationBundle.mIssueId), activationBundle.code);
                return urlBuffer.toString();

            // intId is read with getInt here and in case 534 but with getString elsewhere, so the
            // caller must store it with the type the chosen case reads; a type mismatch reads as
            // 0.
            case 554:
                return urlBuffer.append("/Services/RestService.svc/v1/getMyAudiobook/")
                        .append(msgInfo.getInt("intId")).toString();

            case 518:
                return urlBuffer.append("/Services/RestService.svc/v1/getAudioBookDwnUrl/")
                        .append(msgInfo.getString("parent_id")).append("?trackId=")
                        .append(msgInfo.getString("intId")).toString();

            // The paging path is in page/sortDirection/sortType order; for example, page 2,
            // direction 1 and type 0 give /v5/getMyAudioBooks/2/1/0.
            case 501:
                return urlBuffer.append("/Services/RestService.svc/v5/getMyAudioBooks/")
                        .append(msgInfo.getInt("page")).append("/")
                        .append(msgInfo.getInt("sortDirection")).append("/")
                        .append(msgInfo.getInt("sortType")).toString();

            // 502 and 506 share this URL; MusicWsParser sends 502 to TrackListParser and 506 to
            // TracksSyncParser.
            case 502:
            case 506:
                return urlBuffer.append("/Services/RestService.svc/v2/getAudioTracks/")
                        .append(msgInfo.getString("intId")).toString();

            case 512:
                return urlBuffer.append("/Services/RestService.svc/v1/getMusicTracks/")
                        .append(msgInfo.getString("intId")).toString();

            case 508:
            case 509:
                return urlBuffer.append("/Services/RestService.svc/v1/getFreeAudioTracks/")
                        .append(msgInfo.getString("intId")).toString();

            case 541:
                activationBundle = msgInfo.getParcelable("ActivateElectronicContent");
                urlBuffer.append("/Services/RestService.svc/v1/audioActivate");
                appendQuery(String.valueOf(activationBundle.mIssueId), activationBundle.code);
                return urlBuffer.toString();

            case 507:
                return urlBuffer.append("/Services/RestService.svc/v1/getMyFreeAudiobooks").toString();

            // The buffer is not used: the whole URL comes from the bundle, and MusicWsParser
            // stores the 525 response text in its extras under the same url key.
            case 525:
                return msgInfo.getString("url");

            case 552:
                return urlBuffer.append("/Services/RestService.svc/v1/logAudioResponse").toString();

            // requireNonNull throws NullPointerException at once when the AddToLibrary parcelable
            // is missing; the cast that follows needs that exact type.
            case 557: {
                StringBuffer addCall = urlBuffer.append("/services/restservice.svc/v1/apMyLibraryAdd/");
                Parcelable parcelable = msgInfo.getParcelable("AddToLibrary");
                Objects.requireNonNull(parcelable);
                return addCall.append(((AddToLibrary) parcelable).id).toString();
            }

            case 558: {
                StringBuffer removeCall = urlBuffer.append("/services/restservice.svc/v1/apMyLibraryRemove/");
                Parcelable parcelable = msgInfo.getParcelable("RemoveFromLibrary");
                Objects.requireNonNull(parcelable);
                return removeCall.append(((RemoveFromLibrary) parcelable).id).toString();
            }

            case 510:
                return urlBuffer.append("/Services/RestService.svc/v4/getMyMusic/")
                        .append(msgInfo.getInt("page")).append("/")
                        .append(msgInfo.getInt("sortDirection")).append("/")
                        .append(msgInfo.getInt("sortType")).toString();

            case 511:
                return urlBuffer.append("/Services/RestService.svc/v1/getMyFreeMusic").toString();

            // Same URL as case 512; the two types differ only in which parser handles the
            // response.
            case 515:
                return urlBuffer.append("/Services/RestService.svc/v1/getMusicTracks/")
                        .append(msgInfo.getString("intId")).toString();

            case 513:
            case 516:
                return urlBuffer.append("/Services/RestService.svc/v1/getFreeMusicTracks/")
                        .append(msgInfo.getString("intId")).toString();

            case 534:
                return urlBuffer.append("/Services/RestService.svc/v1/getMusic/")
                        .append(msgInfo.getInt("intId")).toString();

            // Unhandled types return an empty string without touching the buffer.
            default:
                return "";
        }
    }
}
