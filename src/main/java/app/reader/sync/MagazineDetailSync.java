/*
 * Turns a JSON detail response, parsed as MagazineData, into content-provider operations for
 * either an issue or a magazine attachment, chosen by which key args carries. Both branches update
 * the row's download url, copy that url back into args for the caller, and insert a key row whose
 * value is the response key encrypted with the installation id and hex-encoded. If args has
 * neither key, the returned list is empty.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import app.download2.ContentType;
import cz.pridador.base.ws.ResourceParser;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.MagazineData;
import cz.pridador.reader.model.request.AttachmentData;
import com.russhwolf.settings.Settings;
import util.device.DeviceIds;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MagazineDetailSync extends ResourceParser {
	/**
	 * Passed to DeviceIds.getInstallationId, so each key row is encrypted with this installation's
	 * id.
	 */
	protected Settings.Factory keyStore;

	public MagazineDetailSync( Settings.Factory keyValueStore ) {
		this.keyStore = keyValueStore;
	}

	@Override
	public ArrayList<ContentProviderOperation> parse( String result, Bundle args ) {
		ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
		Gson j = new Gson();

		// "intId" wins: when both keys are present, only the issue branch runs.
		if ( args.containsKey( "intId" ) ) {

			int id = args.getInt( "intId" );

			MagazineData det = j.fromJson( result, MagazineData.class );

			args.putString( "url", det.url );
			ContentProviderOperation.Builder b = ContentProviderOperation
					.newUpdate(
							Uri.withAppendedPath( Contract.Issue.CONTENT_URI, ""
									+ id ) );

			b.withValue( "url", det.url );

			list.add( b.build() );

			// The key URI path is category id, "/", item id, the same shape
			// MagazineSyncBase.addKeyDeleteOps uses to delete it.
			b = ContentProviderOperation.newInsert( Uri.withAppendedPath(
					Contract.Key.CONTENT_URI,
					ContentType.MAGAZINE.getId() + "/" + id ) );
			b.withValue( "key", DeviceIds.toHex( DeviceIds
					.encryptBlowfish(
							DeviceIds.getInstallationId( keyStore ),
							det.key ) ) );
			b.withValue( "category_id", ContentType.MAGAZINE.getId() );
			b.withValue( "int_id", id );

			list.add( b.build() );

		}
		else if ( args.containsKey( "AttachmentData" ) ) {

			// Read with a plain cast, so a value of another type stored under this key throws
			// ClassCastException.
			AttachmentData attachment = (AttachmentData) args
					.get( "AttachmentData" );

			int id = attachment.id;

			MagazineData det = j.fromJson( result, MagazineData.class );

			args.putString( "url", det.url );
			ContentProviderOperation.Builder b = ContentProviderOperation
					.newUpdate(
							Uri.withAppendedPath(
									Contract.MagazineAttachment.CONTENT_URI, ""
											+ id ) );

			b.withValue( "url", det.url );

			list.add( b.build() );

			b = ContentProviderOperation.newInsert( Uri.withAppendedPath(
					Contract.Key.CONTENT_URI,
					ContentType.MAGAZINE_ATTACHMENT.getId() + "/"
							+ id ) );
			b.withValue( "key", DeviceIds.toHex( DeviceIds
					.encryptBlowfish(
							DeviceIds.getInstallationId( keyStore ),
							det.key ) ) );
			b.withValue( "category_id",
					ContentType.MAGAZINE_ATTACHMENT.getId() );
			b.withValue( "int_id", id );

			list.add( b.build() );
		}

		return list;
	}
}
