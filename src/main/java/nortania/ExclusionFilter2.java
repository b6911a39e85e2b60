/*
 * Decides whether a file matches any rule in a collection of exclusion rules. Rules without a
 * separator are checked against the file name, and the rest against the absolute path. The
 * constructor sorts the rules once into two fixed arrays, so accept only scans them. Both sides
 * are compared with forward slashes, so backslash separators match as well.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ExclusionFilter2 {
    private final ExclusionRule[] nameRules;
    private final ExclusionRule[] pathRules;

    /**
     * Every element must be an ExclusionRule, or the cast fails. An empty collection leaves both
     * arrays empty, and accept then always returns false.
     */
    public ExclusionFilter2(Collection exclusions) {
        List namePatterns;
        List pathPatterns;
        namePatterns = new ArrayList(exclusions.size());
        pathPatterns = new ArrayList(exclusions.size());

        // Patterns containing a separator are matched against the full path, others against the file name.
        ExclusionRule rule;
        String pattern;
        for (Iterator i = exclusions.iterator(); i.hasNext();) {
            rule = (ExclusionRule) i.next();
            pattern = normalizeSeparators(rule.getPattern());
            // For example, a pattern written as build\out becomes build/out and goes to the path
            // rules as a new rule built from the normalized text. A pattern like *.class stays a
            // name rule and keeps its original object.
            if (StringUtils.containsChar(pattern, '/')) {
                pathPatterns.add(new ExclusionRule(pattern));
            } else {
                namePatterns.add(rule);
            }
        }

        nameRules = toRuleArray(namePatterns);
        pathRules = toRuleArray(pathPatterns);
    }

    public final boolean accept(File file) {
        String name;
        String path;
        boolean match;
        // Name rules are tried first, so the absolute path is only built when none of them
        // matches.
        name = file.getName();
        match = matchesAny(name, nameRules);
        if (match) {
            return true;
        }

        path = normalizeSeparators(file.getAbsolutePath());
        match = matchesAny(path, pathRules);
        if (match) {
            return true;
        }
        return false;
    }

    private static boolean matchesAny(String name, ExclusionRule[] rules) {
        int i;
        i = 0;
        while (i < rules.length) {
            if (rules[i].accepts(name)) {
                return true;
            }
            ++i;
        }
        return false;
    }

    private static String normalizeSeparators(String s) {
        return s.replace('\\', '/');
    }

    private static ExclusionRule[] toRuleArray(List patterns) {
        return (ExclusionRule[]) patterns.toArray(new ExclusionRule[patterns.size()]);
    }
}
