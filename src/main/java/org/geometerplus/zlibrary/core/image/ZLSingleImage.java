/*
 * Base class for an image with one fixed MIME type, whose bytes come from the subclass's
 * inputStream. saveToFile copies that stream into a file, creating any missing parent directories
 * first.
 */
package org.geometerplus.zlibrary.core.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.geometerplus.zlibrary.core.util.MimeType;

public abstract class ZLSingleImage implements ZLImage {
	private final MimeType myMimeType;

	public ZLSingleImage(MimeType mimeType) {
		myMimeType = mimeType;
	}

	public final MimeType mimeType() {
		return myMimeType;
	}

	/**
	 * Returns false when the subclass gives no stream or a read or write fails, and true
	 * otherwise. Failures while closing are only printed and do not change the result. A file
	 * already at filename is overwritten.
	 */
	@Override
	public boolean saveToFile(String filename) {
		InputStream inputStream = inputStream();
		if (inputStream == null) {
			return false;
		}

		File outputFile = new File(filename);
		// a bare file name has no parent directory to create
		File parentDir = outputFile.getParentFile();
		// The result of mkdirs is ignored. If the directories cannot be made, opening the stream
		// throws and the method returns false.
		if (parentDir != null) {
			parentDir.mkdirs();
		}
		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(outputFile);
			final byte[] buffer = new byte[1024];
			while (true) {
				int size = inputStream.read(buffer);
				if (size == -1) {
					break;
				}
				outputStream.write(buffer, 0, size);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public abstract InputStream inputStream();
}
