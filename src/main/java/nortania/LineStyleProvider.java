package nortania;

/**
 * Gives the painting style of a line for the left and right border and for the ancestor (base)
 * view.
 */
public abstract class LineStyleProvider {

    public abstract LineStyle getLeft(TextLine line, boolean isActive);

    public abstract LineStyle getRight(TextLine line, boolean isActive);

    /**
     * No active flag here, unlike the left and right styles.
     */
    public abstract LineStyle getAncestor(TextLine ancestor);
}
