/*
 * A settings tab for editing the wildcard patterns of files the compare ignores. getComponent puts
 * a help text and the rule editor panel into a form grid. addFilter and removeFilter attach or
 * detach an IgnoreList's fileIgnores as a listener on that editor.
 */
package nortania;

import javax.swing.JComponent;

public final class FileFiltersPage implements Tab {
	private final FilterRuleEditorPanel ignoreList;

	public FileFiltersPage() {
		this.ignoreList = new FilterRuleEditorPanel();
	}

	public final JComponent getComponent() {
		FormBuilder b = new FormBuilder();
		b.addFieldAt();
		b.addSpacer();
		b.addLabelSpaced();
		b.addField();

		b.addComponent(new LabelTextArea(
				"Select which files should be ignored for the compare.\n"
						+ "You can use the wildcard symbols '*' and '?'. If the pattern\n"
						+ "contains (back-) slashs, the file path will be tried to match,\n"
						+ "otherwise the file name."), 0, 0);
		b.addComponent(this.ignoreList.createComponent(), 2, 0);
		return b.container;
	}

	public final String getTitle() {
		return "File Filters";
	}

	public final void addFilter(IgnoreList aIgnoreFilter) {
		ignoreList.addListener(aIgnoreFilter.fileIgnores);
	}

	public final void removeFilter(IgnoreList aIgnoreFilter) {
		ignoreList.removeListener(aIgnoreFilter.fileIgnores);
	}
}
