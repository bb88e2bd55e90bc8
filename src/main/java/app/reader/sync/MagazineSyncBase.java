/*
 * Shared delete and insert helpers for magazine sync parsers. buildSelection merges the ids from
 * the server with the stored ids of the other archive kind into one DeleteSelection. addDeleteOps
 * uses it to find the issues, attachments and previews that would go. It deletes preview files
 * from disk, sends DELETE intents to the download service, and queues deletes for magazines or
 * issues, attachments, previews and keys. Queries and file deletes run at once, while database
 * deletes are only queued in ops, so the queries still see the rows.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.download2.ContentType;
import app.download2.DownloadService;
import callbacks.IntentProvider;
import cz.pridador.base.ws.ResourceParser;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.Issue;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class MagazineSyncBase extends ResourceParser {
	private IntentProvider intentFactory;

	public MagazineSyncBase( IntentProvider intentFactory ) {
		this.intentFactory = intentFactory;
	}

	/**
	 * Identifies the download by the issue's own id in the "intId" extra; the parent variant below
	 * uses "parent_id".
	 */
	private void cancelDownloadsByIssueIds( String[] ids ) {
		for ( String id : ids ) {
			Intent i = intentFactory
					.getIntentForAction( "cz.pridador.reader.downloader.action.DELETE" )
					.putExtra( "intId", id );
			MediaBaseApplication.getContext().startService( i );
		}
	}

	private void cancelDownloadsByParentIds( String[] ids ) {
		for ( String id : ids ) {
			Intent i = intentFactory
					.getIntentForAction( "cz.pridador.reader.downloader.action.DELETE" )
					.putExtra( "parent_id", id );
			MediaBaseApplication.getContext().startService( i );
		}
	}

	/**
	 * whereClause starts with its operator, such as " NOT IN (?,?)", and is appended straight to
	 * the column name.
	 */
	private void addIssueDeleteOp( String whereClause, String[] whereArgs,
			ArrayList<ContentProviderOperation> ops ) {
		ContentProviderOperation.Builder b = ContentProviderOperation
				.newDelete( Contract.Issues.CONTENT_URI );
		b.withSelection( "intId" + whereClause, whereArgs );
		ops.add( b.build() );
	}

	private void addIssueParentDeleteOp( String whereClause, String[] whereArgs,
			ArrayList<ContentProviderOperation> ops ) {
		ContentProviderOperation.Builder b = ContentProviderOperation
				.newDelete( Contract.Issues.CONTENT_URI );
		b.withSelection( "parent" + whereClause, whereArgs );
		ops.add( b.build() );
	}

	/**
	 * Queues two key deletes per id, one under the magazine category path and one under the
	 * attachment category path, matching the URIs MagazineDetailSync inserts.
	 */
	private void addKeyDeleteOps( ArrayList<ContentProviderOperation> ops,
			String[] ids ) {

		ContentProviderOperation.newDelete( Contract.Key.CONTENT_URI );

		for ( String id : ids ) {

			ops.add( ContentProviderOperation
					.newDelete(
							Uri.withAppendedPath( Contract.Key.CONTENT_URI,
									ContentType.MAGAZINE.getId() + "/" + id ) )
					.build() );

			ops.add( ContentProviderOperation
					.newDelete(
							Uri.withAppendedPath( Contract.Key.CONTENT_URI,
									ContentType.MAGAZINE_ATTACHMENT.getId()
											+ "/" + id ) ).build() );

		}

	}

	/**
	 * When both id lists are non-empty, it deletes every magazine matched by neither (id in active
	 * ids and isArchive=0) nor (id in archived ids and isArchive=1). Otherwise it uses intId plus
	 * sel.sql. Example: active {1,2} and archived {7} give "_id NOT IN (SELECT _id FROM magazine
	 * WHERE ((intId IN (?,?) AND isArchive=0) OR (intId IN (?) AND isArchive=1)))" with args
	 * {1,2,7}.
	 */
	private void addMagazineDeleteOp( MagazineSyncBase.DeleteSelection sel,
			ArrayList<ContentProviderOperation> ops ) {

		ContentProviderOperation.Builder b = ContentProviderOperation
				.newDelete( Contract.Magazines.CONTENT_URI );

		String sql, args[];

		if ( sel.activeArgs != null && sel.activeArgs.length != 0
				&& sel.archivedArgs != null && sel.archivedArgs.length != 0 ) {

			StringBuilder subquery = new StringBuilder( sel.args.length * 2 );
			subquery.append( "_id NOT IN (SELECT _id FROM magazine WHERE ("
					+ "(intId IN (" );

			for ( int i = 0; i < sel.activeArgs.length; i++ ) {
				subquery.append( "?" );
				if ( i < sel.activeArgs.length - 1 ) {
					subquery.append( "," );
				}
			}

			subquery.append( ") AND isArchive=0" );
			subquery.append( ") OR (intId IN (" );

			for ( int i = 0; i < sel.archivedArgs.length; i++ ) {
				subquery.append( "?" );
				if ( i < sel.archivedArgs.length - 1 ) {
					subquery.append( "," );
				}

			}

			subquery.append( ") AND isArchive=1" ).append( ")" ).append( "))" );

			sql = subquery.toString();

			// sel.args holds the active ids before the archived ones, matching the order of the
			// two placeholder groups.
			args = sel.args;
		}
		else {
			sql = "intId" + sel.sql;
			args = sel.args;
		}

		b.withSelection( sql, args );
		ops.add( b.build() );

	}

	/**
	 * sql is an IN clause and ids are its arguments; an empty list skips the query. Rows with an
	 * empty filePath are skipped, and the other files are removed at once.
	 */
	private void deletePreviewFiles( String sql, ArrayList<String> ids ) {

		if ( ids.size() > 0 ) {

			Cursor c = MediaBaseApplication
					.getContext()
					.getContentResolver()
					.query( Contract.IssuePreview.CONTENT_URI,
							new String[] { "filePath" },
							"parent" + sql,
							ids.toArray( new String[ids.size()] ), null );

			if ( c != null ) {
				if ( c.moveToFirst() ) {
					while ( !c.isAfterLast() ) {

						String path = c
								.getString( c
										.getColumnIndex( "filePath" ) );

						if ( !StringUtils.isEmpty( path ) ) {
							DownloadService.deleteRecursively( new File( path ) );
						}

						c.moveToNext();
					}

				}
				c.close();

			}
		}
	}

	private void addPreviewDeleteOp( String sql, ArrayList<String> ids,
			ArrayList<ContentProviderOperation> ops ) {
		// preview deletes
		ContentProviderOperation.Builder b = ContentProviderOperation
				.newDelete( Contract.IssuePreview.CONTENT_URI );
		b.withSelection( "parent" + sql,
				ids.toArray( new String[ids.size()] ) );
		ops.add( b.build() );

	}

	private Cursor queryIssueIds( String sql, String[] args ) {
		return MediaBaseApplication
				.getContext()
				.getContentResolver()
				.query( Contract.Issues.CONTENT_URI,
						new String[] { "issue.intId" },
						"issue.intId" + sql, args, null );

	}

	private Cursor queryIssueIdsByParent( String sql, String[] args ) {
		return MediaBaseApplication
				.getContext()
				.getContentResolver()
				.query( Contract.Issues.CONTENT_URI,
						new String[] { "issue.intId" },
						"issue.parent" + sql, args, null );

	}

	/**
	 * Returns the intId of every stored magazine matched by the selection. The caller uses them to
	 * cancel downloads by parent before the delete is queued.
	 */
	private ArrayList<String> queryMagazineIds( StringBuilder sql,
			String[] args ) {

		ArrayList<String> ids = new ArrayList<String>();

		Cursor c = MediaBaseApplication
				.getContext()
				.getContentResolver()
				.query( Contract.Magazines.CONTENT_URI,
						new String[] { "magazine.intId" },
						"magazine.intId" + sql.toString(), args, null );

		if ( c != null ) {
			if ( c.moveToFirst() ) {
				while ( !c.isAfterLast() ) {

					String id = c.getString( c
							.getColumnIndex( "intId" ) );
					ids.add( id );

					c.moveToNext();
				}

			}
			c.close();

		}

		return ids;

	}

	/**
	 * Reads the archive kind from the first cursor row only. It lists the cursor ids, then the new
	 * ids, in one NOT IN clause, and sorts them into archivedArgs and activeArgs by that kind.
	 * Example: stored rows 5,6 with isArchive 1 and new ids {1,2} give " NOT IN (?,?,?,?)",
	 * archivedArgs {5,6}, activeArgs {1,2} and args {1,2,5,6}. With no cursor or no rows, sql and
	 * args pass through unchanged and both kind arrays stay null. The cursor is closed in both
	 * cases.
	 */
	protected DeleteSelection buildSelection( Cursor existingMagazines,
			StringBuilder sql, String[] args ) {

		DeleteSelection sel = new DeleteSelection();
		if ( existingMagazines != null && existingMagazines.moveToFirst() ) {

			int len = existingMagazines.getCount();

			int arch = existingMagazines
					.getInt( existingMagazines
							.getColumnIndex( "isArchive" ) );

			boolean isArchive = arch == 1;

			String[] existingArgs = new String[len];
			StringBuilder q = new StringBuilder( ( args.length + len ) * 2 );
			q.append( " NOT IN (" );
			while ( !existingMagazines.isAfterLast() ) {

				String id = existingMagazines
						.getString( existingMagazines
								.getColumnIndex( "intId" ) );
				// getPosition is the zero-based row index, so ids fill existingArgs in cursor
				// order.
				existingArgs[existingMagazines.getPosition()] = id;
				q.append( "?" );

				if ( existingMagazines.getPosition() < len - 1 ) {
					q.append( "," );
				}

				existingMagazines.moveToNext();
			}

			if ( args.length != 0 ) {
				q.append( "," );
			}

			for ( int j = len; j < args.length + len; j++ ) {
				q.append( "?" );
				if ( j < args.length + len - 1 ) {
					q.append( "," );
				}
			}

			q.append( ")" );

			existingMagazines.close();

			sel.args = new String[len + args.length];
			sel.archivedArgs = isArchive ? existingArgs : args;
			sel.activeArgs = isArchive ? args : existingArgs;

			// active ids first, archived ids after them
			System.arraycopy( sel.activeArgs, 0, sel.args, 0,
					sel.activeArgs.length );

			System.arraycopy( sel.archivedArgs, 0, sel.args,
					sel.activeArgs.length, sel.archivedArgs.length );

			sel.sql = q;

		}
		else {
			if ( existingMagazines != null ) {
				existingMagazines.close();
			}
			sel.args = args;
			sel.sql = sql;
		}

		return sel;
	}

	/**
	 * isMagazineSync chooses whether sel.sql is matched against issue.parent (issues of removed
	 * magazines) or issue.intId (issues removed directly). For each matched issue, a delete of its
	 * attachments path is queued. Attachments whose parent is one of those issues get a DELETE
	 * intent at once.
	 */
	protected void addDeleteOps( DeleteSelection sel,
			ArrayList<ContentProviderOperation> ops, boolean isMagazineSync ) {

		Cursor deletedIssues = null;

		if ( isMagazineSync ) {
			deletedIssues = queryIssueIdsByParent( sel.sql.toString(), sel.args );
		}
		else {
			deletedIssues = queryIssueIds( sel.sql.toString(), sel.args );
		}

		// Collects issue ids first and attachment ids after them, so the preview deletes and the
		// key deletes cover both kinds.
		ArrayList<String> attachmentIds = new ArrayList<String>();

		StringBuilder inClause = new StringBuilder();

		inClause.append( " IN (" );

		if ( deletedIssues != null && deletedIssues.moveToFirst() ) {

			while ( !deletedIssues.isAfterLast() ) {

				String id = deletedIssues.getString( deletedIssues
						.getColumnIndex( "intId" ) );
				attachmentIds.add( id );

				ops.add( ContentProviderOperation
						.newDelete(
								Uri.withAppendedPath(
										Contract.MagazineAttachments.CONTENT_URI,
										id ) ).build() );

				// Each issue adds "?,". A trimmed copy, subquery, serves the attachment lookup,
				// while inClause keeps growing with attachment placeholders. Example: issues 10,11
				// and attachments 20,21 end as " IN (?,?,?,?)", matching the four entries in
				// attachmentIds.
				inClause.append( "?," );

				deletedIssues.moveToNext();
			}
			deletedIssues.close();
		}

		if ( deletedIssues != null ) {
			deletedIssues.close();
		}

		String[] idsArray = attachmentIds.toArray( new String[attachmentIds
				.size()] );

		String subquery = inClause.toString();

		if ( subquery.endsWith( "," ) ) {
			subquery = subquery.substring( 0, subquery.length() - 1 );
		}

		subquery += ")";

		if ( idsArray.length > 0 ) {

			Cursor deletedAttachments = MediaBaseApplication
					.getContext()
					.getContentResolver()
					.query( Contract.MagazineAttachments.CONTENT_URI,
							new String[] { "magazineAttachment.intId" },
							"magazineAttachment.parent" + subquery,
							idsArray, null );

			if ( deletedAttachments != null
					&& deletedAttachments.moveToFirst() ) {

				while ( !deletedAttachments.isAfterLast() ) {

					String id = deletedAttachments
							.getString( deletedAttachments
									.getColumnIndex( "intId" ) );
					attachmentIds.add( id );

					Intent i = intentFactory
							.getIntentForAction( "cz.pridador.reader.downloader.action.DELETE" )
							.putExtra( "intId", id );
					MediaBaseApplication.getContext().startService( i );
					inClause.append( "?" );
					deletedAttachments.moveToNext();

					if ( !deletedAttachments.isAfterLast() ) {
						inClause.append( "," );
					}

				}
				deletedAttachments.close();
			}

			if ( deletedAttachments != null ) {
				deletedAttachments.close();
			}

		}

		// Drops the comma left by the last issue when no attachment placeholders followed.
		if ( inClause.lastIndexOf( "," ) == inClause.length() - 1 ) {
			inClause.deleteCharAt( inClause.length() - 1 );
		}

		inClause.append( ")" );

		deletePreviewFiles( inClause.toString(), attachmentIds );

		idsArray = attachmentIds
				.toArray( new String[attachmentIds.size()] );

		// The download cancels and the magazine or issue delete use the original selection, not
		// the collected ids.
		if ( isMagazineSync ) {

			ArrayList<String> magazineIds = queryMagazineIds( sel.sql, sel.args );
			cancelDownloadsByParentIds( magazineIds.toArray( new String[magazineIds
					.size()] ) );

			addMagazineDeleteOp( sel, ops );
			addIssueParentDeleteOp( sel.sql.toString(), sel.args, ops );

		}
		else {
			cancelDownloadsByIssueIds( idsArray );
			addIssueDeleteOp( sel.sql.toString(), sel.args, ops );
		}

		addPreviewDeleteOp( inClause.toString(), attachmentIds, ops );

		// delete keys
		addKeyDeleteOps( ops, idsArray );

	}

	/**
	 * Inserts under the Issues URI with the parent magazine id as path segment and as the parent
	 * column. hidden is always 0, and insTime is the caller's shared timestamp.
	 */
	protected void addIssueInsertOp( Issue i,
			ArrayList<ContentProviderOperation> ops, long parent, long insTime ) {

		ContentProviderOperation.Builder b = ContentProviderOperation
				.newInsert( Uri.withAppendedPath( Contract.Issues.CONTENT_URI,
						String.valueOf( parent ) ) );

		b.withValue( "intId", i.id );
		b.withValue( "docId", i.docId );
		b.withValue( "extId", i.extId );
		b.withValue( "code", i.code );
		b.withValue( "name", i.name );
		b.withValue( "published", i.published );
		b.withValue( "publishedUnix", i.publishedUnix );
		b.withValue( "img", i.imgUrl );
		b.withValue( "state", i.state );
		b.withValue( "isArchive", i.isArchive );
		b.withValue( "canActivate", i.canActivate );
		b.withValue( "canView", i.canView );
		b.withValue( "hasAttachments", i.hasAttachments );
		b.withValue( "freeAttachmentsCount", i.freeAttachmentsCount );
		b.withValue( "parent", parent );
		b.withValue( "insTime", insTime );

		b.withValue( "activationState", i.activationState );
		b.withValue( "hidden", 0 );

		ops.add( b.build() );

	}

	/**
	 * Carries a selection from buildSelection to addDeleteOps. sql begins with an operator such as
	 * " NOT IN (", so callers prepend a column name, and args are its bind values. archivedArgs
	 * and activeArgs are set only when stored rows of the other kind were merged in.
	 */
	class DeleteSelection {
		StringBuilder sql;
		String[] args;
		String[] archivedArgs, activeArgs;
	}

}
