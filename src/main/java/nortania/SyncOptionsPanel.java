/*
 * Builds a confirmation panel for synchronizing directories. It shows a summary of the counts, the
 * source directory only when there is something to copy, the target directory, and two
 * empty-directory options. init loads the options from the application settings. runComparison
 * writes them back and asks the selection to build the file-operation batch. The
 * add/remove-empty-directories option exists only when the constructor is asked to show it.
 */
package nortania;

import java.io.File;

import javax.swing.JComponent;

public final class SyncOptionsPanel extends ButtonSupport {

    private final SyncSelection        selection;
    private final CheckBoxOption       addRemoveEmptyDirsOption;
    private final CheckBoxOption       pruneEmptyDirsOption;

    private final TextLabel            sourceLabel;
    private final TextLabel            targetLabel;

    private final String                summary;

    public SyncOptionsPanel(SyncSelection sel, DirectoryNode root, String direction, boolean showAddRemoveEmpty) {
        this.selection = sel;

        // Both counts feed the summary text, and the first one also decides whether the source row
        // exists.
        int addCount = sel.countExisting();
        int removeCount = sel.countMissing();

        // With a zero count there is no source row, and sourceLabel stays null for createComponent
        // to test.
        if (addCount > 0) {
            this.sourceLabel = TextLabel.create("Source Directory");
            File srcDir = leftFile(sel, root);
            this.sourceLabel.setText(srcDir.getAbsolutePath());
        } else {
            this.sourceLabel = null;
        }

        this.targetLabel = TextLabel.create("Target Directory");
        File tgtDir = rightFile(sel, root);
        this.targetLabel.setText(tgtDir.getAbsolutePath());

        // When hidden, the option is null. init and runComparison both check for this,
        // and runComparison then passes false for addRemoveEmptyDirs.
        if (showAddRemoveEmpty) {
            this.addRemoveEmptyDirsOption = new CheckBoxOption(DirectoryCompareStrings.getAddRemoveEmptyDirsText());
        } else {
            this.addRemoveEmptyDirsOption = null;
        }

        this.pruneEmptyDirsOption = new CheckBoxOption(DirectoryCompareStrings.getPruneEmptyDirsText());

        this.summary = SyncSelection.confirmationMessage(addCount, removeCount);
        // The direction text becomes the inherited title.
        this.title = direction;
    }

    /**
     * The checkboxes show the values last saved in the directory-compare settings.
     */
    public final void init() {
        DirectoryCompareModule compareOpts = AppSettings.getInstance().getDirectoryCompare();
        this.pruneEmptyDirsOption.setChecked(compareOpts.pruneEmptyDirs);

        if (this.addRemoveEmptyDirsOption != null) {
            this.addRemoveEmptyDirsOption.setChecked(AppSettings.getInstance().getDirectoryCompare().addRemoveEmptyDirs);
        }
    }

    public final JComponent createComponent() {
        // Only the prune option is given to the mnemonic assigner here.
        MnemonicAssigner.createIterative().addItem(this.pruneEmptyDirsOption);

        ColumnLayout layout = new ColumnLayout();

        // An absent option still adds its empty sub-form, so the positions of the following rows
        // do not change.
        FormBuilder sourceLayout = new FormBuilder();
        if (this.sourceLabel != null) {
            sourceLayout.addInput();
            sourceLayout.addFieldSpaced();
            sourceLayout.addFieldAt();
            sourceLayout.addLabelSpaced();
            sourceLayout.addSpacer();
            sourceLayout.add(this.sourceLabel, 1, 0);
        }

        FormBuilder addRemoveEmptyDirsLayout = new FormBuilder();
        if (this.addRemoveEmptyDirsOption != null) {
            addRemoveEmptyDirsLayout.addFieldAt();
            addRemoveEmptyDirsLayout.addLabelSpaced();
            addRemoveEmptyDirsLayout.addSpacer();
            addRemoveEmptyDirsLayout.add(this.addRemoveEmptyDirsOption.getComponent(), 1, 0);
        }

        FormBuilder builder = new FormBuilder();
        builder.addInput(0, layout);
        builder.addFieldSpaced();
        builder.addFieldAt();
        builder.addSpacer();
        builder.addSpacer();
        builder.addLabelSpaced();
        builder.addSpacer();
        builder.addRowSpaced();

        builder.addSpacer();
        builder.addSpacer();

        // The summary, source, target, prune and add/remove parts are placed in this order, with
        // the source form and the add/remove form possibly empty.
        builder.add(new LabelTextArea(this.summary), 0, 0, 1, 3);
        builder.add(sourceLayout.container, 1, 0, 1, 3);
        builder.add(this.targetLabel, 3, 0);
        builder.add(this.pruneEmptyDirsOption.getComponent(), 5, 0, 1, 3);
        builder.add(addRemoveEmptyDirsLayout.container, 6, 0, 1, 3);

        return builder.container;
    }

    /**
     * The user's choices are stored in the application settings before the batch is built, so the
     * next dialog starts from them.
     */
    public final FileOperationBatch runComparison(NotificationBatch notificationBatch, FileLockRegistry fileLockRegistry) {
        boolean pruneEmptyDirs = this.pruneEmptyDirsOption.isChecked();
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.getDirectoryCompare().pruneEmptyDirs = pruneEmptyDirs;

        // A hidden add/remove option passes false and leaves the stored setting as it was.
        boolean addRemoveEmptyDirs = false;
        if (this.addRemoveEmptyDirsOption != null) {
            addRemoveEmptyDirs = this.addRemoveEmptyDirsOption.isChecked();
            AppSettings appSettings1 = AppSettings.getInstance();
            appSettings1.getDirectoryCompare().addRemoveEmptyDirs = addRemoveEmptyDirs;
        }

        // The selection builds the batch from both flags together with the notification batch and
        // the lock registry.
        return this.selection.buildModel(pruneEmptyDirs, addRemoveEmptyDirs, notificationBatch, fileLockRegistry);
    }

    private static File leftFile(SyncSelection sel, DirectoryNode root) {
        return sel.resolver.getLeftFile(root);
    }

    private static File rightFile(SyncSelection sel, DirectoryNode root) {
        return sel.resolver.getRightFile(root);
    }
}
