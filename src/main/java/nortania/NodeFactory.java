/*
 * Content loader that creates a child directory node whose path is the child name resolved against
 * the parent's side path.
 */
package nortania;

import java.io.IOException;

public final class NodeFactory implements ContentLoader {

	private static DirectoryNode createChild(String side, DirectoryNode parent) {
		NormalizedPath childPath = NormalizedPath.resolve(parent.side, side);
        return DirectoryNode.createChild(childPath, parent);
	}
	
    public final Labeled load(String childName, DirectoryNode parent, ProgressSink c)
            throws IOException {
        return createChild(childName, parent);
    }
    
}
