package nortania;

import java.util.List;

/**
 * Lists the items that match a filter text, for ListEditor.
 */
public interface ItemLister {
  /**
   * Implementations decide how the filter text is matched.
   */
  List listFor(String filter);
}
