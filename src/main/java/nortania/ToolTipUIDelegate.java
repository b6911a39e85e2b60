package nortania;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * Tool tip delegate of the look and feel: Metal's tool tip without the accelerator text.
 */
public final class ToolTipUIDelegate extends MetalToolTipUI {
  /**
   * One delegate is shared by every tool tip, so it may hold no per-component state.
   */
  private static final ToolTipUIDelegate instance = new ToolTipUIDelegate();

  public static ComponentUI createUI(JComponent c) {
    return instance;
  }

  /**
   * Returning true drops the accelerator text from every tool tip.
   */
  public boolean isAcceleratorHidden() {
    return true;
  }
}
