package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Holds one file entry of a directory comparison, owned by a DirectoryNode. compare classifies the
 * left and right files, keeps a ContentType for each side, records modification times only for
 * sides that are regular files, and clears the pending sync action. setAction later stores the
 * chosen action and its checked flag under the same lock.
 */
public final class FileCompareItem
  extends FilePair
  implements CompareMarker
{
  public FileComparison result;
  private ContentType leftDigest;
  public Long leftModified;
  private ContentType rightDigest;
  public Long rightModified;
  public ChangeCounts syncAction;
  public boolean actionFlag;
  public long weightedSize;
  
  /**
   * Both newer tests return false when either side has no time, and an equal time counts as newer
   * for neither side.
   */
  public static boolean isLeftNewer(FileCompareItem item)
  {
    if ((item.leftModified == null) || (item.rightModified == null)) {
      return false;
    }
    return item.leftModified.longValue() > item.rightModified.longValue();
  }
  
  public static boolean isRightNewer(FileCompareItem item)
  {
    if ((item.leftModified == null) || (item.rightModified == null)) {
      return false;
    }
    return item.leftModified.longValue() < item.rightModified.longValue();
  }
  
  public FileCompareItem(DirectoryNode parent, ResolvedPath path)
  {
    super(parent, path);
  }
  
  public final ResolvedPath getRootNode()
  {
    return (ResolvedPath)path;
  }
  
  public final DirectoryNode getNode()
  {
    return parent;
  }
  
  public final void resetResult()
  {
    result = FileComparison.MODIFIED;
  }
  
  public final void clearAction()
  {
    syncAction = null;
  }
  
  public final void compare(ProgressSink context, FileContentClassifier comparator)
    throws IOException
  {
    File leftFile = getLeftFile();
    File rightFile = getRightFile();
    result = FileComparison.classify(leftFile, rightFile, comparator, context);
    leftDigest = comparator.loadFile(leftFile);
    // A null time marks a side that is not a regular file, which isLeftNewer and isRightNewer
    // treat as not comparable.
    leftModified = (leftFile.isFile() ? new Long(leftFile.lastModified()) : null);
    rightDigest = comparator.loadFile(rightFile);
    rightModified = (rightFile.isFile() ? new Long(rightFile.lastModified()) : null);
    // A side that is not a regular file counts as zero bytes, which makes weightedSize zero; for
    // 400 and 100 bytes it is 20 * 10 = 200.
    long leftLength;
    if (leftFile.isFile()) {
      leftLength = leftFile.length();
    } else {
      leftLength = 0L;
    }
    long rightLength;
    if (rightFile.isFile()) {
      rightLength = rightFile.length();
    } else {
      rightLength = 0L;
    }
    // syncAction and weightedSize are written together under the lock that setAction also takes.
    synchronized (this)
    {
      syncAction = null;
      // geometric mean of both file sizes
      weightedSize = ((long)(Math.sqrt(leftLength) * Math.sqrt(rightLength)));
    }
  }
  
  public final ContentType getCombinedDigest()
  {
    return ContentType.combine(leftDigest, rightDigest);
  }
  
  public final synchronized void setAction(ChangeCounts action, boolean checked)
  {
    syncAction = action;
    actionFlag = checked;
  }
  
  public final synchronized void invalidateParent()
  {
    DirectoryNode parent = this.parent;
    if (parent != null) {
      parent.refreshStatus();
    }
  }
}
