/*
 * Comparison rules that never match. matches always returns false, search always returns the
 * shared immutable empty list, and getModel returns this same instance as its resolver.
 */
package nortania;

import java.util.Collections;
import java.util.List;

/**
 * Comparison rules which will not match any regions.
 */
public final class EmptyComparisonRules implements ResultSource, Resolver {
    public final boolean matches(final String lineLeft,
            final String lineRight, final Listener listener) {
        return false;
    }
    
    public final Resolver getModel() {
        return this;
    }
    
    public final List search(final String leftLine,
            final String rightLine, final Listener exceptionListener) {
        return Collections.EMPTY_LIST;
    }
}
