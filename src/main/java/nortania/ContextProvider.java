/*
 * Supplies panes and picks a column pair, with a fallback.
 */
package nortania;

public interface ContextProvider {

	PaneList getPanes();

	ColumnPair provide(CaretViewport viewport, ColumnPair fallback);
}
