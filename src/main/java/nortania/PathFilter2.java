package nortania;

/**
 * Decides per relative path whether it is accepted.
 */
public interface PathFilter2 {

	boolean accepts(String relativePath);
}
