/*
 * Stand-in for FBReader's ZLPhysicalFile (org.geometerplus.zlibrary.core.filesystem): a file on disk.
 */
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

public class ZLPhysicalFile {

    private final File file;

    public ZLPhysicalFile(File file) {
        this.file = file;
    }

    public File javaFile() {
        return file;
    }

    public String getPath() {
        return file.getPath();
    }
}
