package com.pspdfkit.annotations.defaults;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

import androidx.core.util.Pair;

/**
 * Provider interface to return default AnnotationDefaults values for line annotations which contain LineEnds properties.
 */
public interface AnnotationDefaultsLineEndTypeProvider extends AnnotationDefaultsProvider {

    /**
     * Returns the default line ends that should be used when new default annotations are created.
     *
     * @return The default line ends that should be used for this specific line annotation type when new default annotations are created.
     */
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    /**
     * Returns a list with the available line ends for the current annotation type.
     *
     * @return A list with the available line ends for the current annotation type.
     */
    List<LineEndType> getAvailableLineEndTypes();
}
