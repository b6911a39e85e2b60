package nortania;

/**
 * Top-level window in the Window menu's tree; child windows are listed under it.
 */
public interface WindowNode extends ManagedWindow {
}
