package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the files of a directory node and of all its subdirectories into one list.
 */
public final class TreeFlattener
{

    /**
     * Depth-first: a directory's own files come before those of its subdirectories, and the root
     * is included.
     */
    public static List flatten(DirectoryNode root)
    {
        ArrayList list = new ArrayList();
        collect(root, list);
        return list;
    }

    private static void collect(DirectoryNode node, List list)
    {
        list.addAll(node.getFiles());
        
        for (DirectoryNode sub : (List<DirectoryNode>) node.getSubdirs())
        {
            collect(sub, list);
        }
    }
    
}
