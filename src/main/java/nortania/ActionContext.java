package nortania;

/**
 * View (compare pane, diff panel) that edit actions such as cut and copy work on.
 */
public interface ActionContext extends ContextProvider {
}
