package nortania;

/**
 * Abstract SelectionAction that adds only a public no-argument constructor.
 */
public abstract class SelectionActionBase extends SelectionAction {
  
  public SelectionActionBase() {}

}
