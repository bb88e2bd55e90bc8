/*
 * Maps each annotation type to the provider that supplies its default properties, such as colors
 * or icon names. The constructor pre-fills thirteen types, so every later lookup is a single map
 * access. Square, circle and polygon share one shape provider class, the four text markup types
 * share one markup class, and polyline reuses the line class, each told apart by the type passed
 * in. Callers can replace or remove a type's provider at any time, and each query reflects the
 * map's current state.
 */
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsManager;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.AnnotationProperty;
import com.pspdfkit.annotations.defaults.FreeTextAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.InkAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.LineAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.MarkupAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.NoteAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.ShapeAnnotationDefaultsProvider;
import com.pspdfkit.annotations.defaults.StampAnnotationDefaultsProvider;

import java.util.HashMap;
import java.util.Map;

public final class AnnotationDefaultsManagerImpl implements AnnotationDefaultsManager {

    /**
     * Holds at most one provider per type; a type with no entry has no defaults, so both getters
     * return null and property checks fail for it.
     */
    private final Map<AnnotationType, AnnotationDefaultsProvider> providers = new HashMap<>();

    public AnnotationDefaultsManagerImpl(Context context) {
        // Each provider gets the context at construction, so one manager is tied to the context it
        // was built with.
        providers.put(AnnotationType.INK, new InkAnnotationDefaultsProvider(context));
        providers.put(AnnotationType.LINE, new LineAnnotationDefaultsProvider(context));
        providers.put(AnnotationType.SQUARE, new ShapeAnnotationDefaultsProvider(context, AnnotationType.SQUARE));
        providers.put(AnnotationType.CIRCLE, new ShapeAnnotationDefaultsProvider(context, AnnotationType.CIRCLE));
        providers.put(AnnotationType.POLYGON, new ShapeAnnotationDefaultsProvider(context, AnnotationType.POLYGON));
        // Polyline reuses the line provider class, with the type passed explicitly so it stays
        // distinct from the plain line entry.
        providers.put(AnnotationType.POLYLINE, new LineAnnotationDefaultsProvider(context, AnnotationType.POLYLINE));
        providers.put(AnnotationType.FREETEXT, new FreeTextAnnotationDefaultsProvider(context));
        providers.put(AnnotationType.NOTE, new NoteAnnotationDefaultsProvider(context));
        providers.put(AnnotationType.UNDERLINE, new MarkupAnnotationDefaultsProvider(context, AnnotationType.UNDERLINE));
        providers.put(AnnotationType.SQUIGGLY, new MarkupAnnotationDefaultsProvider(context, AnnotationType.SQUIGGLY));
        providers.put(AnnotationType.STRIKEOUT, new MarkupAnnotationDefaultsProvider(context, AnnotationType.STRIKEOUT));
        providers.put(AnnotationType.HIGHLIGHT, new MarkupAnnotationDefaultsProvider(context, AnnotationType.HIGHLIGHT));
        providers.put(AnnotationType.STAMP, new StampAnnotationDefaultsProvider(context));
    }

    @Override public AnnotationDefaultsProvider getAnnotationDefaultsProvider(AnnotationType annotationType) {
        // Returns null for a type never registered or removed through the setter.
        return providers.get(annotationType);
    }

    @Override public void setAnnotationDefaultsProvider(AnnotationType annotationType, AnnotationDefaultsProvider provider) {
        // Passing null unregisters the type rather than storing a null value, so a later lookup
        // finds no entry at all.
        if (provider != null) {
            providers.put(annotationType, provider);
        } else {
            providers.remove(annotationType);
        }
    }

    @Override public boolean supportsAnnotationProperty(AnnotationType annotationType, AnnotationProperty property) {
        AnnotationDefaultsProvider provider = getAnnotationDefaultsProvider(annotationType);
        // A missing provider counts as no support; otherwise the answer is whether the provider's
        // own supported set contains the property.
        return provider != null && provider.getSupportedProperties().contains(property);

    }

    @Override public <T extends AnnotationDefaultsProvider> T getAnnotationDefaultsProvider(
            AnnotationType annotationType, Class<T> providerType) {
        AnnotationDefaultsProvider provider = providers.get(annotationType);
        // isInstance is false for null, so a missing entry and a provider of another class both
        // give null instead of a ClassCastException.
        return providerType.isInstance(provider) ? providerType.cast(provider) : null;
    }

}
