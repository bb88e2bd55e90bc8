package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeUnicodeService {

    public String lowercaseString( String input) { return null; }

    public String uppercaseString( String input) { return null; }

    public java.util.ArrayList<com.pspdfkit.datastructures.Range> regexSearch( String input, String pattern, java.util.EnumSet<com.pspdfkit.framework.jni.NativeCompareOptionsFlags> compareFlags) { return new java.util.ArrayList<>(); }

    public java.util.ArrayList<String> splitIntoCodepoints( String input) { return new java.util.ArrayList<>(); }
}
