package nortania;

import java.awt.FontMetrics;

/**
 * What a line gutter renderer needs from the view it paints in.
 */
public interface RenderContext {
    DiffDocument getDiffDocument();

    /**
     * Font metrics of the view, used to measure what the renderer paints.
     */
    FontMetrics getMetrics();
}
