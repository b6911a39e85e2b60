/*
 * Single-method callback deciding whether a given file is accepted.
 */
package nortania;

import java.io.File;

public interface FileAcceptor { boolean accept(final File file); }
