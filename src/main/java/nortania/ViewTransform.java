package nortania;

/**
 * Maps indices of a (possibly filtered) sequence pair back to the full sequences, whose sizes it gives.
 */
public interface ViewTransform {
    /**
     * Each call maps one index; x and y are mapped independently.
     */
    int transformX(int x);

    int transformY(int y);

    int getWidth();

    int getHeight();
}
