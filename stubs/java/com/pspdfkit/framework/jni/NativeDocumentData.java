package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentData {

    public void clear() { }

    public void clearKey(String key) { }

    public Float getFloat(String key) { return null; }

    public java.util.List<Float> getFloatList(String key) { return new java.util.ArrayList<>(); }

    public Integer getInt(String key) { return null; }

    public java.util.List<Integer> getIntList(String key) { return new java.util.ArrayList<>(); }

    public java.util.List<String> getKeys() { return new java.util.ArrayList<>(); }

    public String getString(String key) { return null; }

    public java.util.List<String> getStringList(String key) { return new java.util.ArrayList<>(); }

    public void putFloat(String key, float value) { }

    public void putInt(String key, int value) { }

    public void putString(String key, String value) { }

    public void putFloatList(String key, java.util.ArrayList<Float> value) { }

    public void putIntList(String key, java.util.ArrayList<Integer> value) { }

    public void putStringList(String key, java.util.ArrayList<String> value) { }
}
