/*
 * Turns mouse-wheel movement over a DualBlockPanel into jumps between differences. It starts from
 * the line at the caret of the focused editor: rotation up goes to the next difference and
 * rotation down to the previous one. A jump happens only when the focused editor is the panel's
 * left or right view. The pointer's height, as a fraction of the editor's height, is passed as the
 * weight for placing the target.
 */
package nortania;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class DifferenceWheelNavigator implements MouseWheelListener
{
  /**
   * This is the only way to create a navigator, since the constructor is private; each call adds
   * another listener to the component.
   */
  public static void install(
      DualBlockPanel component, ContextProvider context )
  {
    component.addMouseWheelListener(
      new DifferenceWheelNavigator( component, context ) );
  }

  private final ContextProvider host;
  private final DualBlockPanel target;

  private DifferenceWheelNavigator(
      DualBlockPanel target, ContextProvider host )
  {
    this.host = host;
    this.target = target;
  }
  
  public final void mouseWheelMoved( MouseWheelEvent e ) {
    // Java reports wheel movement away from the user as a negative rotation, which moves forward
    // here; a rotation of zero does nothing.
    if( e.getWheelRotation() < 0 ) {
      gotoNextDifference( e );
    } else if( e.getWheelRotation() > 0 ) {
      gotoPreviousDifference( e );
    }
  }

  private void gotoNextDifference( MouseWheelEvent e ) {
    if( !isTrackedView( this.host ) ) {
      return;
    }
    // Each guard below returns quietly, so the view stays unchanged: there is no focused editor,
    // no caret line, or no difference beyond the caret.
    CaretViewport editor = this.host.getPanes().getFocusedItem();
    if( editor == null ) {
      return;
    }
    TextLine line = EditorUtil.getCaretElement( editor );
    if( line == null ) {
      return;
    }
    ColumnPair after = DiffNavigator.nextDifference( line );
    // There is no further difference after the caret line, so the view is left where it is.
    if( after == null ) {
      return;
    }
    double vertFraction = wheelFraction( this.host, e );
    ViewFocusHelper.applyWithWeightAndFocus(
        this.host, after, vertFraction );
  }

  private void gotoPreviousDifference( MouseWheelEvent e ) {
    if( !isTrackedView( this.host ) ) {
      return;
    }
    CaretViewport editor = this.host.getPanes().getFocusedItem();
    if( editor == null ) {
      return;
    }
    TextLine line = EditorUtil.getCaretElement( editor );
    if( line == null ) {
      return;
    }
    ColumnPair before = DiffNavigator.previousDifference( line );
    if( before == null ) {
      return;
    }
    double vertFraction = wheelFraction( this.host, e );
    ViewFocusHelper.applyWithWeightAndFocus(
        this.host, before, vertFraction );
  }

  private boolean isTrackedView( final ContextProvider pair ) {
    CaretViewport currentComponent
      = pair.getPanes().getFocusedItem();
    if( currentComponent == this.target.rightView ) {
      return true;
    }
    if( currentComponent == this.target.leftView ) {
      return true;
    }
    return false;
  }

  private static double wheelFraction(
      final ContextProvider contextProvider,
      final MouseWheelEvent e ) {
    CaretViewport currentComponent
      = contextProvider.getPanes().getFocusedItem();
    if( currentComponent == null ) {
      return 0;
    }
    // For example, y 150 over a height of 600 gives 0.25; a pointer above or below the editor is
    // clamped into the range 0 to 1.
    return RangeUtil.clampDouble( 0, ( double )e.getY()
      / ( double )currentComponent.getHeight(), 1 );
  }
}
