package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List of ignore patterns (ExclusionRule entries), copied to and from the profile editor data.
 */
public final class PatternList {
    /**
     * Holds ExclusionRule entries; matches casts each element, so any other element type fails
     * there.
     */
    public final List rules = new ArrayList();

    public final void copyPatternsTo(ObservableList data) {
        data.clear();
        data.addAll(rules);
    }

    public final void setPatterns(ObservableList data) {
        rules.clear();
        rules.addAll(data);
    }

    public final void setAll(Collection values) {
        rules.clear();
        // A null collection leaves the list empty.
        if (values != null) {
            rules.addAll(values);
        }
    }

    /**
     * A pattern with a slash or backslash is matched against the path, any other against the name.
     */
    public final boolean matches(java.io.File file) {
        // Name, path and each rule all go through normalizeCase, and paths use '/', so they are
        // compared in the same form.
        String name = FileUtil.normalizeCase(file.getName());
        String path = FileUtil.normalizeCase(file.getPath()).replace('\\', '/');
        for (Iterator it = rules.iterator(); it.hasNext();) {
            String source = FileUtil.normalizeCase(((ExclusionRule) it.next()).getName());
            if (source.indexOf('/') >= 0 || source.indexOf('\\') >= 0) {
                source = source.replace('\\', '/');
                if (new Pattern(source).matches(path) || new Pattern("*/" + PathUtils.stripLeadingSlash(source)).matches(path)) {
                    return true;
                }
            } else if (new Pattern(source).matches(name)) {
                return true;
            }
        }
        return false;
    }
}
