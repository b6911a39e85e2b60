package nortania;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out a list editor: the list in the middle, the editor fields below it and the controller's
 * buttons in a column on the right.
 */
public final class DialogLayout {
  private final JComponent list;
  private final JComponent editorPanel;
  private final ListActionBar controller;

  public DialogLayout(JComponent list, JComponent editorPanel, ListActionBar controller) {
    this.list = list;
    this.editorPanel = editorPanel;
    this.controller = controller;
  }

  public JComponent build() {
    int gap = Spacing.getDefault().third;
    // With zero rows and one column the buttons stack vertically at equal heights, separated by
    // the same gap as the panel.
    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, gap));
    buttons.add(controller.addButton);
    buttons.add(controller.editButton);
    buttons.add(controller.deleteButton);
    JPanel east = new JPanel(new BorderLayout());
    // Placing the buttons at the north of a nested panel keeps them at their preferred height
    // instead of stretching them to the list's height.
    east.add(buttons, BorderLayout.NORTH);

    JPanel panel = new JPanel(new BorderLayout(gap, gap));
    panel.add(list, BorderLayout.CENTER);
    panel.add(editorPanel, BorderLayout.SOUTH);
    panel.add(east, BorderLayout.EAST);
    return panel;
  }
}
