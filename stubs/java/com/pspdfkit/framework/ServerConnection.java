package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class ServerConnection {
    private ServerConnection() { }

    /** There is no server behind this stand-in: every request fails. */
    public static java.net.HttpURLConnection open(String path) throws java.io.IOException {
        throw new java.io.IOException("No server for " + path);
    }

    public static String readBody(java.net.HttpURLConnection connection) throws java.io.IOException {
        java.io.InputStream in = connection.getInputStream();
        try {
            return new String(FileNames.readBytes(in), "UTF-8");
        } finally {
            in.close();
        }
    }
}
