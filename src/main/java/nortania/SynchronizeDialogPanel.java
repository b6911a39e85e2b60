/*
 * Panel for choosing items to synchronise. setItems stores a copy of the compare results and shows
 * them in a three-column table after ChangeClassifier reclassifies them against the date in the
 * timestamp picker; each change of that date classifies them again. Below the table a prune
 * checkbox follows the compare settings, and a view switcher shows either a no-profile message or
 * the store checkbox, depending on whether a checkpoint exists. getSelectedItems returns the table
 * rows whose active flag is set.
 */
package nortania;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class SynchronizeDialogPanel extends ButtonSupport implements UrlListener, DateTimeChangeListener {
  private final DateTimePicker timestampField = new DateTimePicker();
  private final ViewSwitcher viewSwitcher;
  private final HtmlMessagePanel noProfileMessage;
  private final CheckBoxOption firstOption = new CheckBoxOption(PruneDescriptions.getText());
  private final CheckBoxOption secondOption;
  private final ColumnTableModel itemsModel;
  /**
   * The unfiltered list from the last setItems call; refreshFilters always classifies from this
   * copy, not from the table rows.
   */
  private List currentItems;

  /**
   * The store option starts checked. Both views are registered here so that setItems can switch
   * between them.
   */
  public SynchronizeDialogPanel() {
    noProfileMessage = new HtmlMessagePanel();
    secondOption = new CheckBoxOption(SyncStrings.getStoreTooltip());
    viewSwitcher = new ViewSwitcher();
    itemsModel = createItemsModel();
    timestampField.addListener(this);
    noProfileMessage.setHtml(SyncStrings.getNoProfileMessage());
    noProfileMessage.addLinkListener(this);
    secondOption.setChecked(true);
    viewSwitcher.addView(noProfileMessage.panel, noProfileMessage);
    viewSwitcher.addView(secondOption.getComponent(), secondOption);
    this.title = SyncStrings.getSyncName();
  }

  /**
   * Each call builds a new form around the same picker, options and switcher.
   */
  public JComponent createComponent() {
    JLabel timestampLabel = timestampField.createLabel(SyncStrings.getCheckpointName());
    MnemonicAssigner assigner = MnemonicAssigner.create();
    assigner.addLabel(timestampLabel);
    assigner.addItem(firstOption);
    assigner.addItem(secondOption);
    assigner.assignMnemonics();
    TableScrollPane itemsTable = TableScrollPane.create(RowTable.create(itemsModel));
    // Fit and preferred height are both set to 300 pixels.
    itemsTable.fitHeight(300);
    itemsTable.setPreferredHeight(300);
    // create pinned the minimum to the table's default 400-pixel viewport, above these 300.
    itemsTable.setMinimumSize(null);
    ColumnLayout cl = new ColumnLayout();
    FormBuilder builder = new FormBuilder();
    builder.addInput();
    builder.addFieldSpaced();
    builder.addInput();
    builder.addFieldAt();

    builder.addLabel(0, cl);
    builder.addHint();
    builder.addLabelSpaced();
    builder.addField();
    builder.addLabelSpaced();
    builder.addSpacer();
    builder.addLabelSpaced();
    builder.addSpacer();


    builder.addComponent(timestampLabel, 0, 0);
    builder.addComponent(timestampField.createPanel(cl), 0, 2, 2, 1);
    builder.addComponent(itemsTable, 3, 0, 1, 4);
    builder.addComponent(firstOption.getComponent(), 5, 0, 1, 4);
    builder.addComponent(viewSwitcher.container, 7, 0, 1, 4);
    return builder.container;
  }

  /**
   * The clicked URL is ignored; any link shows the store description as an error dialog titled
   * with this panel's title.
   */
  public void accept(URL url) {
    new WindowDialogs(this).showError(
        TextWrapper.wrap(SyncStrings.getStoreDescription()), this.title);
  }

  /**
   * Called when the picker's date changes; the rows are classified again for the new date.
   */
  public void changed() {
    refreshFilters();
  }

  /**
   * Reads the table rows, so the selection reflects the classified items, not the raw input list.
   */
  public List getSelectedItems() {
    List result = new ArrayList();
    for (Iterator iterator = itemsModel.getRows().iterator(); iterator.hasNext();) {
      ComparisonResult item = (ComparisonResult) iterator.next();
      if (item.active) {
        result.add(item);
      }
    }
    return result;
  }

  public boolean isFirstOptionSet() {
    return firstOption.isChecked();
  }

  public boolean isSecondOptionSet() {
    return secondOption.isChecked();
  }

  /**
   * The list is copied, so later changes to the caller's list do not alter the rows. The items
   * themselves are shared. compareSettings must be non-null because it is dereferenced.
   */
  public void setItems(List items, CheckPointRecord checkPoint, DirectoryCompareModule compareSettings) {
    currentItems = new ArrayList(items);
    refreshFilters();
    // Without a checkpoint the no-profile message is shown and the picker is set to the current
    // time.
    if (checkPoint == null) {
      viewSwitcher.show(noProfileMessage);
      timestampField.setDate(new Date());
    } else {
      viewSwitcher.show(secondOption);
      // A checkpoint with no date also falls back to the current time.
      timestampField.setDate(checkPoint.checkPoint != null ? checkPoint.checkPoint : new Date());
    }
    firstOption.setChecked(compareSettings.pruneEmptyDirs);
  }

  private static ColumnTableModel createItemsModel() {
    List columns = new ArrayList();
    columns.add(new SynchronizeOption());
    columns.add(new ChangeColumn());
    columns.add(new FileNameFormatter());
    ColumnTableModel model = ColumnTableModel.create(columns);
    return model;
  }

  /**
   * The classified list replaces all table rows.
   */
  private void refreshFilters() {
    List currentItems = ChangeClassifier.classify(this.currentItems, timestampField.getDate());
    itemsModel.setRows(currentItems);
  }

}
