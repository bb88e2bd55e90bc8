package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ListenerList<T> implements Iterable<T> {
    private final java.util.List<T> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public int size() {
        return listeners.size();
    }

    public void clear() {
        listeners.clear();
    }

    @Override
    public java.util.Iterator<T> iterator() {
        return listeners.iterator();
    }
}
