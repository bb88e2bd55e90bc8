/*
 * Parses a magazine list response and queues inserts for each magazine and its issues, plus
 * deletes for stored magazines of this list's archive kind that the response no longer lists.
 * Every row from one call shares one insTime taken from the system clock. The archive flag is the
 * negation of the active field of the request parcel stored in args. Afterwards the category id
 * and name go to settings, and the magazine count is written to args as "dataCnt".
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.os.Bundle;

import callbacks.IntentProvider;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.Issue;
import cz.pridador.reader.model.Magazine;
import cz.pridador.reader.model.Magazines;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MagazineListSync extends MagazineSyncBase {

	private final SettingsProvider settings;

	public MagazineListSync( SettingsProvider settings,
			IntentProvider intentFactory ) {
		super( intentFactory );
		this.settings = settings;
	}

	/**
	 * Issue inserts are added before the magazine's own insert, each with magazine.id as its
	 * parent.
	 */
	private void addMagazineInsertOps( Magazine magazine,
			ArrayList<ContentProviderOperation> ops, boolean isArchive, long insTime ) {

		ContentProviderOperation.Builder b = ContentProviderOperation
				.newInsert( Contract.Magazines.CONTENT_URI );
		b.withValue( "intId", magazine.id );
		b.withValue( "name", magazine.name );
		b.withValue( "code", magazine.code );
		b.withValue( "insTime", insTime );
		b.withValue( "isArchive", isArchive );

		b.withValue( "subscriptionIssueLeft",
				magazine.subscriptionIssueLeft );
		b.withValue( "issueCnt", magazine.issuesCnt );

		if ( magazine.issues != null ) {

			for ( int i = 0; i < magazine.issues.length; i++ ) {
				Issue magIssue = magazine.issues[i];

				addIssueInsertOp( magIssue, ops, magazine.id, insTime );

			}

		}
		ops.add( b.build() );

	}

	@Override
	public ArrayList<ContentProviderOperation> parse( String result,
			Bundle args ) {
		ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
		Gson j = new Gson();

		cz.pridador.reader.model.Magazines magazines = j
				.fromJson( result, Magazines.class );

		if ( magazines != null ) {

			long insTime = System.currentTimeMillis();

			// Requires the request parcel under "Magazines"; if it is absent, getParcelable
			// returns null and the negation throws NullPointerException.
			boolean isArchive = !( (cz.pridador.reader.model.request.Magazines) args
					.getParcelable( "Magazines" ) ).active;

			String[] ids;
			StringBuilder whereClause;

			if ( magazines.data != null ) {

				ids = new String[magazines.data.length];

				// Builds " NOT IN (?,?,?)" with one placeholder per returned magazine. Its
				// arguments are the ids collected in the same loop.
				whereClause = new StringBuilder( magazines.data.length * 2 );
				whereClause.append( " NOT IN (" );

				for ( int i = 0; i < magazines.data.length; i++ ) {

					Magazine m = magazines.data[i];
					ids[i] = String.valueOf( m.id );

					addMagazineInsertOps( m, list, isArchive, insTime );

					whereClause.append( "?" );

					if ( i < magazines.data.length - 1 ) {
						whereClause.append( "," );
					}

				}

				whereClause.append( ")" );

				// Selects stored magazines of the opposite kind: an archive list (isArchive true)
				// queries isArchive=0. buildSelection adds their ids to the NOT IN list so those
				// rows survive the delete.
				Cursor existingMagazines = MediaBaseApplication
						.getContext()
						.getContentResolver()
						.query( Contract.Magazines.CONTENT_URI,
								new String[] { "magazine.intId",
										"magazine.isArchive" },
								"magazine.isArchive=?",
								isArchive ? new String[] { "0" }
										: new String[] { "1" }, null );

				DeleteSelection sel = buildSelection( existingMagazines,
						whereClause, ids );

				addDeleteOps( sel, list, true );

				args.putInt( "dataCnt", magazines.data.length );
			}

		}
		else {
			args.putInt( "dataCnt", 0 );
			return list;
		}

		// Reached only when magazines is non-null. If data is null, no inserts or deletes are
		// queued and dataCnt stays unset, but the category settings are still written.
		settings.getSettings().putString( "magazineCategoryId",
				"" + magazines.categoryId );
		settings.getSettings().putString( "magazineCategoryName",
				magazines.categoryName );

		return list;
	}

}
