package nortania;

/**
 * Adds only a public no-argument constructor to SelectionAction.
 */
public abstract class AbstractPanel extends SelectionAction {
  
  public AbstractPanel() {}

}
