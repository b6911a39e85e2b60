package nortania;

import java.io.IOException;

public final class NodeFactory implements ContentLoader {

	/**
	 * The child's path is the parent's path with the given name resolved against it.
	 */
	private static DirectoryNode2 createChild(String side, DirectoryNode2 parent) {
		NormalizedPath childPath = NormalizedPath.resolve(parent.side, side);
        return DirectoryNode2.createChild(childPath, parent);
	}
	
    /**
     * The context is not used; every name becomes a directory child.
     */
    public final Labeled load(String childName, DirectoryNode2 parent, ProgressSink c)
            throws IOException {
        return createChild(childName, parent);
    }
    
}
