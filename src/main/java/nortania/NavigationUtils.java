/*
 * Helpers over ColumnPair and TextLine. A line starts or ends a group when its neighbour in the
 * owning TextBlockRoot is missing or has a different context object, compared by identity. E.g. a
 * line at child index 0 has no previous neighbour, so it starts a group.
 */
package nortania;

public final class NavigationUtils
{
  public static TextLine getFirst(ColumnPair pair)
  {
    return pair.first();
  }

  public static TextLine getLast(ColumnPair pair)
  {
    return pair.second();
  }

  public static boolean isFirstInGroup(TextLine item)
  {
    TextBlockRoot root = item.owner;
    int index = root.indexOfChild(item) - 1;
    if (index >= 0 && item.context == root.getChild(index).context) {
      return false;
    }
    return true;
  }

  public static boolean isLastInGroup(TextLine item)
  {
    TextBlockRoot root = item.owner;
    int index = root.indexOfChild(item) + 1;
    if (index < root.getChildCount() && item.context == root.getChild(index).context) {
      return false;
    }
    return true;
  }
}
