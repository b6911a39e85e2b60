/*
 * Options tab for directory ignore patterns: an explanation text above a rule editor, which is
 * attached to an IgnoreList's directory ignores.
 */
package nortania;

import javax.swing.JComponent;

public final class DirectoryFiltersPage implements Tab {
    private final FilterRuleEditorPanel filterList;
    
    public final JComponent getComponent() {
        // A new container is built on each call. The four row calls come first; the text then goes
        // to row 0 and the editor to row 2.
        final FormBuilder g;
        (g = new FormBuilder()).addFieldAt();
        g.addSpacer();
        g.addLabelSpaced();
        g.addField();

        g.add(new LabelTextArea("Select which directories should be ignored for the compare.\nYou can use the wildcard symbols '*' and '?'. If the pattern\ncontains (back-) slashs, the directory path will be tried to match,\notherwise the directory name."), 0, 0);
        g.add(this.filterList.createComponent(), 2, 0);
        return g.container;
    }
    
    public final String getTitle() {
        return "Directory Filters";
    }
    
    public final void addFilter(final IgnoreList filters) {
        this.filterList.addListener(filters.directoryIgnores);
    }
    
    /**
     * Detaches only when given the same IgnoreList whose directoryIgnores was passed to addFilter.
     */
    public final void removeFilter(final IgnoreList filters) {
        this.filterList.removeListener(filters.directoryIgnores);
    }
    
    public DirectoryFiltersPage() {
        super();
        this.filterList = new FilterRuleEditorPanel();
    }
}
