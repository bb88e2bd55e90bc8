/*
 * Stand-in for FBReader's CachedCharStorageException (org.geometerplus.zlibrary.text.model): the
 * book's text could not be read.
 */
package org.geometerplus.zlibrary.text.model;

public class CachedCharStorageException extends RuntimeException {

    public CachedCharStorageException(String message) {
        super(message);
    }
}
