/*
 * Static setters that each write one collaborator straight into a package-visible field of
 * BaseReaderFragment, exactly as given and without checks; the field filled is the one named in
 * each body.
 */
package app.reader.fragment;

import app.configuration.ConfigurationProvider;
import callbacks.PlaybackListener;
import cz.pridador.base.ws.ServerMsgSender;

public final class DependencyInjector {

	public static void setPreferences( BaseReaderFragment fragment, PlaybackListener bookmarkRepository) {
		fragment.bookmarkRepository = bookmarkRepository;
	}

	public static void setSettingsRepository( BaseReaderFragment fragment, ConfigurationProvider readerStatus) {
		fragment.readerStatus = readerStatus;
	}

	public static void setNetworkClient( BaseReaderFragment fragment, ServerMsgSender facade) {
		fragment.facade = facade;
	}
	
}
