/*
 * Read-only view of a file collection, with lookup by bare file name.
 */
package nortania;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FileIndex
{
    public final Collection files;
    /**
     * Files that share a name in different directories collide, and the one met last during
     * iteration wins.
     */
    private final Map index;

    public FileIndex(Collection collection)
    {
        Checks.checkNotNull(collection);
        // A view rather than a copy: later changes to the collection show in files, but the index
        // is built only once.
        files = Collections.unmodifiableCollection(collection);
        index = buildIndex(collection);
    }
    
    /**
     * Returns null when no file has exactly this name.
     */
    public final File getFile(String s)
    {
        return (File)index.get(s);
    }
    
    private static Map buildIndex(Collection collection)
    {
        Map map = new HashMap(collection.size());
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            File file = (File)iterator.next();
            map.put(file.getName(), file);
        }

        return map;
    }

}
