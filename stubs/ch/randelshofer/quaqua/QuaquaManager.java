/** Stand-in for ch.randelshofer.quaqua.QuaquaManager (outside code that no package registry serves): only the member the project calls. */
package ch.randelshofer.quaqua;

public class QuaquaManager {
    /** The Quaqua look and feel class; without the Quaqua library it fails to load, and the caller falls back. */
    public static String getLookAndFeelClassName() {
        return "ch.randelshofer.quaqua.QuaquaLookAndFeel";
    }
}
