/*
 * Subclass of TaskProgressDelegate that adds no members, so it behaves exactly like its parent.
 */
package app.fragment.util;

import cz.pridador.base.delegate.fragment.TaskProgressDelegate;

public class FragmentDelegate extends TaskProgressDelegate {
}
