/*
 * Collects buttons into three groups by dialog result and lays them out in one row from a pattern
 * string. Each letter of the pattern appends one group and a space inserts a gap; buttons that
 * follow each other without a space get a spacing input between them. The top and bottom bars use
 * different patterns for the Aqua look and feel and for the others.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Allows a programmer to add groups of buttons and then render a
 * button bar such that actions belonging to different categories
 * are separated by a gap.
 */
public final class ToolbarBuilder {

  /**
   * Buttons for AFFIRMATION results; groupB holds CANCEL and groupC every other result. Each list
   * stays null until its first button is added.
   */
  private List groupA; // JButton
  private List groupB; // JButton
  public JButton lastButton;
  private List groupC; // JButton


  public JButton addButton(
      final BaseAction action, DialogResult aGroup) {
    Checks.checkNotNull(action);
    Checks.checkNotNull(aGroup);

    final JButton button = ActionComponentFactory.createButton(action);
    addToGroup(button, aGroup);
    return button;
  }


  private void addToGroup(JButton aButton, DialogResult aGroup) {
    Checks.checkNotNull(aButton);
    Checks.checkNotNull(aGroup);
    getGroupList(aGroup, true).add(aButton);
  }


  // Public ---------------------------------------------------------

  /**
   * Arranges the buttons added via {@link #addButton(BaseAction, DialogResult)}
   * in a row with the "H" group first.
   */
  public JComponent createTopBar() {
    // Pattern letters: A is the affirmation group, C the cancel group and H the remaining group;
    // for example, Aqua's "H CA" gives the other buttons, a gap, then cancel and affirmation.
    return buildRow(Platform.isAquaLookAndFeel() ? "H CA" : "H AC");
  }


  /**
   * Arranges the buttons added via {@link #addButton(BaseAction, DialogResult)}
   * in a row; the group order depends on the platform.
   */
  public JComponent createBottomBar() {
    return buildRow(Platform.isAquaLookAndFeel() ? "HC A" : "A CH");
  }


  // Private --------------------------------------------------------
  private List getGroupList(DialogResult aGroup, boolean aCreateIfNeededFlag) {
    if (aGroup == DialogResult.AFFIRMATION) {
      groupA = ensureList(groupA, aCreateIfNeededFlag);
      return groupA;
    }
    else if (aGroup == DialogResult.CANCEL) {
      groupB = ensureList(groupB, aCreateIfNeededFlag);
      return groupB;
    }
    else {
      groupC = ensureList(groupC, aCreateIfNeededFlag);
      return groupC;
    }
  }


  private static List ensureList(List aList, boolean aCreateIfNeededFlag) {
    // When aCreateIfNeededFlag is false, a null list stays null.
    if (aList == null && aCreateIfNeededFlag) return new ArrayList(2);
    return aList;
  }
  // Private --------------------------------------------------------
  private JComponent buildRow(String enums) {
    final FormBuilder builder = new FormBuilder();

    builder.addSpacer();
    layoutRow(enums, builder);
    return builder.container;
  }
  private void layoutRow(String enums, FormBuilder builder) {
    final ColumnLayout layout = new ColumnLayout();
    boolean spaceIsNeeded = false;

    for (int i = 0; i < enums.length(); ++ i) {
      final char c = enums.charAt(i);

      if (c == ' ') {
        // After an explicit gap the flag is cleared, so the next group does not add a second
        // spacing.
        builder.addFieldInput(Spacing.getDefault().third, null);
        spaceIsNeeded = false;
      }
      else if (c == 'A') {
        spaceIsNeeded = appendGroup(groupA, spaceIsNeeded,
              builder, layout);
      }
      else if (c == 'C') {
        spaceIsNeeded = appendGroup(groupB, spaceIsNeeded,
            builder, layout);
      }
      else if (c == 'H') {
        spaceIsNeeded = appendGroup(groupC, spaceIsNeeded,
              builder, layout);
      }
      else throw new IllegalArgumentException("Invalid group " + c);
    }
  }
  private static boolean appendGroup(List groupButtons, boolean p_spaceIsNeeded, FormBuilder builder, ColumnLayout layout) {

    // A group with no buttons returns the incoming flag, so a pending spacing carries over to the
    // next group.
    if (groupButtons == null) return p_spaceIsNeeded;
    boolean spaceIsNeeded = p_spaceIsNeeded;

    for (Iterator it = groupButtons.iterator(); it.hasNext(); ) {
      final JButton b = (JButton) it.next();
      // Spacing goes before every button except the first in the row or the first after a gap,
      // including between two groups written without a space.
      if (spaceIsNeeded) builder.addInput(Spacing.getDefault().third);

      builder.addComponent(b, 0, builder.addInput(0, layout));

      spaceIsNeeded = true;
    }
    return spaceIsNeeded;
  }
}
