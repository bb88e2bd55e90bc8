/*
 * Defines the command messages, each a subclass of Events.Event, so any of them can be sent
 * through EventBus.post and picked out by class with eventsWithType. Each command carries its
 * parameters as public fields set in a constructor; most are final, but the action codes of the
 * two toggle commands are plain mutable ints. Only ShowPage overrides equals, hashCode and
 * toString, so two ShowPage commands with the same page and snap flag compare equal, while every
 * other command compares by identity.
 */
package com.pspdfkit.events;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;

public final class Commands {

    /**
     * The private constructor means the class is never instantiated; it only groups the nested
     * commands.
     */
    private Commands(){
    }


    /**
     * This is the shared base type, so a subscriber can receive every command with one class
     * filter and leave plain events out.
     */
    public static abstract class Command extends Events.Event {
        public Command() {
            super();
        }
    }

    public static class ShowAnnotationEditor extends Command {
        public final Annotation annotation;
        public final boolean deleteOnEmpty;
        public final boolean isReadOnly;

        /**
         * The two-argument form always opens the editor as editable, with isReadOnly set to false.
         */
        public ShowAnnotationEditor(Annotation annotation, boolean deleteOnEmpty) {
            super();
            this.annotation = annotation;
            this.deleteOnEmpty = deleteOnEmpty;
            this.isReadOnly = false;
        }

        public ShowAnnotationEditor(Annotation annotation, boolean deleteOnEmpty, boolean isReadOnly) {
            super();
            this.annotation = annotation;
            this.deleteOnEmpty = deleteOnEmpty;
            this.isReadOnly = isReadOnly;
        }
    }

    public static class ToggleActionBarIconsVisibility extends Command {
        /**
         * The valid values for action are SHOW and HIDE; the constructor does not check the int it
         * is given.
         */
        public static final int SHOW = 0;
        public static final int HIDE = 1;
        public int action;

        public ToggleActionBarIconsVisibility(int action) {
            super();
            this.action = action;
        }
    }

    public static class ToggleSystemBars extends Command {
        /**
         * action takes TOGGLE, SHOW or HIDE; any other int is stored unchanged.
         */
        public static final int TOGGLE = 0;
        public static final int SHOW = 1;
        public static final int HIDE = 2;
        public int action;

        public ToggleSystemBars(int action) {
            super();
            this.action = action;
        }
    }

    public static class ClearSelectedAnnotations extends Command {
        public ClearSelectedAnnotations() {
            super();
        }
    }

    public static class SelectAnnotation extends Command {
        public final Annotation annotation;

        public SelectAnnotation(Annotation annotation) {
            super();
            this.annotation = annotation;
        }
    }

    public static class ExecuteAction extends Command {
        public final Action action;

        public ExecuteAction(Action action) {
            super();
            this.action = action;
        }
    }

    public static class ShowPage extends Command {
        public final int pageIndex;
        public final boolean quickSnap;

        /**
         * quickSnap defaults to false.
         */
        public ShowPage(int pageIndex) {
            super();
            this.pageIndex = pageIndex;
            this.quickSnap = false;
        }

        public ShowPage(int pageIndex, boolean quickSnap) {
            super();
            this.pageIndex = pageIndex;
            this.quickSnap = quickSnap;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShowPage showPage = (ShowPage) o;

            // Equality uses both fields, so ShowPage(3) equals ShowPage(3, false) but not
            // ShowPage(3, true).
            return pageIndex == showPage.pageIndex &&
                quickSnap == showPage.quickSnap;
        }
        @Override
        public int hashCode() {
            int result = pageIndex;
            // The two fields are combined with a multiplier of 31, which stays consistent with
            // equals; for example, page 3 with quickSnap true gives 31*3+1 = 94.
            result = 31 * result + (quickSnap ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ShowPage{" +
                "pageIndex=" + pageIndex +
                ", quickSnap=" + quickSnap +
                '}';
        }
    }

    public static class SearchSelectedText extends Command {
        public final String selectedText;

        public SearchSelectedText(String selectedText) {
            super();
            this.selectedText = selectedText;
        }
    }
}
