/*
 * Exposes a Resolver model and a list-returning search that can throw SyncException.
 */
package nortania;

import java.util.List;

public interface ResultSource {
    public Resolver getModel();
    public List search(String s, String s1, Listener leftFile) throws SyncException;

}
