/*
 * An editor component holding radio buttons, each tied to an option value, with the current choice
 * kept in the public value field. The first option added becomes selected. A click sets value from
 * the clicked row and calls notifyChanged. setValue finds a row with the group's EqualityTest and
 * selects it. getComponent lays out the rows with one of two RadioLayout strategies, each building
 * a FormBuilder grid.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioOptionGroup extends EditorComponent
{
  /**
   * Puts all buttons in row 0: each goes at the column index returned by addInput, with a spaced
   * column before every button except the first.
   */
  public static final RadioLayout horizontalLayout = new RadioLayout("horizontal") {
    public final JComponent buildLayout(List rows, ColumnLayout columns)
    {
      FormBuilder builder = new FormBuilder();
      int index = 0;
      builder.addSpacer();
      Iterator it = rows.iterator();
      while (it.hasNext()) {
        RadioOptionGroup.RadioRow row = (RadioOptionGroup.RadioRow) it.next();
        if (index != 0) {
          builder.addColumnSpaced();
        } else {
          index = 1;
        }
        builder.add(row.button, 0, builder.addInput(), false, true, false, true);
      }
      return builder.container;
    }
  };

  /**
   * Stacks one button per row in column 0. The first row comes from addLabel with the shared
   * ColumnLayout; each later row comes from addSpacer, after a spaced label row.
   */
  public static final RadioLayout verticalLayout = new RadioLayout("vertical") {
    public final JComponent buildLayout(List rows, ColumnLayout columns)
    {
      FormBuilder builder = new FormBuilder();
      int index = 0;
      builder.addInput();
      Iterator it = rows.iterator();
      while (it.hasNext()) {
        RadioOptionGroup.RadioRow row = (RadioOptionGroup.RadioRow) it.next();
        int rowIndex;
        if (index != 0) {
          builder.addLabelSpaced();
          rowIndex = builder.addSpacer();
        } else {
          index = 1;
          rowIndex = builder.addLabel(0, columns);
        }
        builder.add(row.button, rowIndex, 0, false, true, false, false);

      }
      return builder.container;
    }
  };

  /**
   * Order of addition; it drives the layout, the mnemonics and which row findOption matches first.
   */
  private final List rows = new ArrayList();
  private final ButtonGroup group = new ButtonGroup();
  private final RadioLayout layout;
  private final EqualityTest matcher;
  /**
   * Current option value, set both by clicks and by setValue or the first addOption.
   */
  public Object value;
  private final ColumnLayout columns;

  /**
   * Uses identity matching, so setValue finds only a row whose value is that very object.
   */
  public static RadioOptionGroup create(String aLabel, ColumnLayout columns)
  {
    return new RadioOptionGroup(aLabel, verticalLayout, EqualityTest.IDENTITY, columns);
  }

  public RadioOptionGroup(String aLabel, RadioLayout aLayout, EqualityTest matcher, ColumnLayout columns)
  {
    super(aLabel, null);
    Checks.checkNotNull(aLayout);
    Checks.checkNotNull(matcher);
    layout = aLayout;
    this.matcher = matcher;
    this.columns = columns;
  }

  public final JComponent getComponent()
  {
    return layout.buildLayout(rows, columns);
  }

  public final void setGroupEnabled(boolean aValue)
  {
    getBaseComponent().setEnabled(aValue);
    Iterator rowIterator = rows.iterator();
    while (rowIterator.hasNext()) {
      RadioOptionGroup.RadioRow aRow = (RadioOptionGroup.RadioRow) rowIterator.next();
      aRow.button.setEnabled(aValue);
    }
  }

  /**
   * Throws IllegalArgumentException when no row matches. value becomes the argument itself, not
   * the matched row's value.
   */
  public final void setValue(Object aValue)
  {
    RadioOptionGroup.RadioRow aRow = findOption(aValue);
    select(aRow.button, aValue);
  }

  public final void addOption(ValueHolder value)
  {
    addOption(value.getName(), value);
  }

  public final void addOption(final String label, final Object aValue)
  {
    final JRadioButton button = new JRadioButton(label);
    button.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event)
      {
        RadioOptionGroup.selectFrom(RadioOptionGroup.this, button);
      }
    });
    group.add(button);
    // Only the first option added is selected here; later options start unselected.
    if (rows.isEmpty()) {
      select(button, aValue);
    }
    rows.add(new RadioRow(button, aValue));
  }

  public final void addTo(MnemonicAssigner mnemonics)
  {
    Iterator rowIterator = rows.iterator();
    while (rowIterator.hasNext()) {
      RadioOptionGroup.RadioRow aRow = (RadioOptionGroup.RadioRow) rowIterator.next();
      mnemonics.addButton(aRow.button);
    }
  }

  private RadioRow findOption(Object aValue)
  {
    Iterator rowIterator = rows.iterator();
    while (rowIterator.hasNext()) {
      RadioOptionGroup.RadioRow aRow = (RadioOptionGroup.RadioRow) rowIterator.next();
      if (matcher.matches(aRow.value, aValue)) {
        return aRow;
      }
    }
    throw new IllegalArgumentException(new StringBuffer().append("Invalid value ").append(aValue).toString());
  }

  /**
   * Click path: finds the row that owns the button and sets value from it. notifyChanged runs on
   * every click, even when the same button is clicked again.
   */
  private void select(JRadioButton button)
  {
    Iterator rowIterator = rows.iterator();
    while (rowIterator.hasNext()) {
      RadioOptionGroup.RadioRow row = (RadioOptionGroup.RadioRow) rowIterator.next();
      if (row.button == button) {
        value = row.value;
        notifyChanged();
        return;
      }
    }
  }

  /**
   * Programmatic path: setSelected fires no action event, so value is set here directly.
   * notifyChanged runs only when the new value differs from the old one by identity.
   */
  private void select(JRadioButton button, Object value)
  {
    button.setSelected(true);
    if (this.value != value) {
      this.value = value;
      notifyChanged();
    }
  }

  public static void selectFrom(RadioOptionGroup group1, JRadioButton button)
  {
    group1.select(button);
  }

  /**
   * Pairs a button, which must be non-null, with its option value, which may be null.
   */
  private static final class RadioRow
  {
    public final JRadioButton button;
    public final Object value;

    RadioRow(JRadioButton button, Object value)
    {
      Checks.checkNotNull(button);
      this.button = button;
      this.value = value;
    }
  }
}
