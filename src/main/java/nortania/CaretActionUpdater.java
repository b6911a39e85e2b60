package nortania;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;

import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the enabled states of the next and previous actions up to date
 * with the active viewport, its caret and its focus.
 */
public final class CaretActionUpdater implements
    ChangeListener, CaretListener, FocusListener, ViewListener, Resettable {

  /**
   * Creates the updater with its own SideConverter; all listener registration happens in the
   * constructor.
   */
  public static CaretActionUpdater create(ContextProvider aContext) {
    return new CaretActionUpdater(aContext, new SideConverter());
  }

  private final ContextProvider resources;
  private final SideConverter converter;
  private BaseAction nextAction;
  private BaseAction previousAction;


  // Private --------------------------------------------------------

  private CaretActionUpdater(
      ContextProvider aContext, SideConverter aConverter) {

    resources = aContext;
    converter = aConverter;

    // Only the viewports returned by getAll at construction are registered here; any event from
    // them recomputes both enabled states.
    for (Iterator it = aContext.getPanes().iterator3(); it.hasNext(); ) {
      CaretViewport v = (CaretViewport) it.next();

      v.addChangeListener(this);
      v.textArea.addFocusListener(this);
      v.textArea.addCaretListener(this);
      v.textArea.addListener(this);
    }

    // Also registered on the editor collection itself, so its notifications recompute the states
    // too.
    aContext.getPanes().addListener(this);
  }


  // ChangeListener -------------------------------------------------

  public void stateChanged(ChangeEvent e) {
    updateEnabledState();
  }


  // CaretListener & FocusListener ----------------------------------

  public void caretUpdate(CaretEvent e) {
    updateEnabledState();
  }


  public void focusGained(FocusEvent e) {
    updateEnabledState();
  }


  public void focusLost(FocusEvent e) {
    updateEnabledState();
  }


  // ChangeListener2 -----------------------------------------------------

  public void refresh() {
    updateEnabledState();
  }


  // Resettable -----------------------------------------------------------

  public void reset() {
    updateEnabledState();
  }


  // Public ---------------------------------------------------------

  public void setNextAction(BaseAction aNextAction) {
    // Each action can be set only once; a second call fails the state check.
    Checks.checkState(nextAction == null);
    nextAction = aNextAction;
  }


  public void setPreviousAction(BaseAction aPrevAction) {
    Checks.checkState(previousAction == null);
    previousAction = aPrevAction;
  }


  /**
   * Adds the given action to all registered text areas; the corresponding
   * keystroke (strokeName) is bound to these locally registered actions,
   * as well.
   *
   * @param strokeName arbitrary name used to associate the keystroke
   *   to the added action
   */
  public void bindAction(String strokeName, KeyStroke tempStroke,
      BaseAction anAction)
  {
    for (Iterator it = resources.getPanes().iterator3(); it.hasNext(); ) {
      final CaretViewport viewport = (CaretViewport) it.next();
      viewport.textArea.getActionMap().put(strokeName, anAction);
      viewport.textArea.getInputMap().put(tempStroke, strokeName);
    }
  }


  /**
   * An action is enabled only if there is an active viewport, its text area is enabled and the
   * converter finds a target on that side. An action not yet set is skipped.
   */
  public void updateEnabledState() {
    CaretViewport v = resources.getPanes().getFocusedItem();
    if (nextAction != null) {
      nextAction.setEnabled(v != null && v.textArea.isEnabled()
          && converter.toSecondSide(v) != null);
    }
    if (previousAction != null) {
      previousAction.setEnabled(v != null && v.textArea.isEnabled()
          && converter.toFirstSide(v) != null);
    }
  }


  /**
   * Applies the previous target of the active viewport, if there is one.
   */
  public void applyPrevious() {
    CaretViewport activeViewport = resources.getPanes().getFocusedItem();

    // Without an active viewport there is nothing to apply.
    if (activeViewport == null) return;
      
    ColumnPair p = converter.toFirstSide(activeViewport);

    if (p == null) return;
      
    ViewFocusHelper.applyAndFocus(resources, p);
    // Recomputed after the jump, because applying the target can change the active viewport or its
    // caret.
    updateEnabledState();
  }


  /**
   * Applies the next target of the active viewport, if there is one.
   */
  public void applyNext() {
    CaretViewport activeViewport = resources.getPanes().getFocusedItem();
    
    if (activeViewport == null) return;
    
    ColumnPair p = converter.toSecondSide(activeViewport);
    
    if (p == null) return;
    
    ViewFocusHelper.applyAndFocus(resources, p);
    updateEnabledState();
  }
}
