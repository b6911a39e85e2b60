/*
 * Supplies the fixed English texts of the editing, find, transfer and navigation actions and of
 * the find dialog through static methods. Every method except cutIcon returns a string literal.
 * cutIcon loads its image through ComponentUtils each time it is called. Nothing is stored, so
 * callers may call these methods as often as they like.
 */
package nortania;

import javax.swing.Icon;

/**
 * Fixed English names, labels and descriptions of the editing, find, transfer and navigation
 * actions.
 */
public final class ActionDefaults {
    /**
     * The private constructor keeps the class from being instantiated, since all members are
     * static.
     */
    private ActionDefaults() {
    }

    // Find (FindAction)

    public static String getActionName() {
        return "Find...";
    }

    public static String getFindNextLabel() {
        return "Find Next";
    }

    public static String getFindPreviousLabel() {
        return "Find Previous";
    }

    /**
     * Returns the same text as panelTitle.
     */
    public static String getErrorTitle() {
        return "Find";
    }

    public static String getErrorMessage() {
        return "No more occurrences found.";
    }

    // Find dialog (FindDialogPanel). The labels follow where each control's value goes: the check box
    // sets match-case and the first option of the first group searches backward.

    public static String panelTitle() {
        return "Find";
    }

    public static String patternLabel() {
        return "Text to find:";
    }

    public static String matchCaseLabel() {
        return "Match case";
    }

    public static String directionTitle() {
        return "Direction";
    }

    public static String backwardOption() {
        return "Backward";
    }

    public static String forwardOption() {
        return "Forward";
    }

    public static String originTitle() {
        return "Origin";
    }

    public static String entireTextOption() {
        return "Entire text";
    }

    public static String fromCursorOption() {
        return "From cursor";
    }

    /**
     * The only sentence-style text of the dialog group; the other dialog methods return short
     * labels or titles.
     */
    public static String missingPatternMessage() {
        return "Please enter the text to find.";
    }

    // Transfer actions

    public static String takeLeftName() {
        return "Take Left";
    }

    public static String takeLeftDescription() {
        return "Takes the selected left block over to the right side.";
    }

    /**
     * Returns the same name as paneTraversalName; only the two descriptions tell these actions
     * apart.
     */
    public static String name() {
        return "Take Right";
    }

    public static String description() {
        return "Takes the selected right block over to the left side.";
    }

    /**
     * Same text as name(); its description names the merge pane instead of the left side.
     */
    public static String paneTraversalName() {
        return "Take Right";
    }

    public static String paneTraversalDescription() {
        return "Takes the right block into the merge pane.";
    }

    // Navigation (NextFileDifferenceAction)

    public static String getName() {
        return "Next Difference";
    }

    public static String getDescription() {
        return "Goes to the next difference, in the next file if the current one has no more.";
    }

    // Editing

    public static String getCloseDefaults() {
        return "Undo";
    }

    /**
     * Returns the same text as getViewName.
     */
    public static String refresh() {
        return "Redo";
    }

    public static String getViewName() {
        return "Redo";
    }

    public static String getCopyLabel() {
        return "Copy";
    }

    /**
     * No icon is cached here, so each call goes through ComponentUtils.loadIcon again; what an
     * unreadable resource yields depends on that method.
     */
    public static Icon cutIcon() {
        return ComponentUtils.loadIcon("/images/filecompare/cut.png");
    }
}
