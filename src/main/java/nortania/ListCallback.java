/*
 * Callback that receives a computed list for a DiffTask, either alone or with a margin map.
 */
package nortania;

import java.util.List;
import java.util.Map;

public interface ListCallback {

  void onListWithMap(List list, Map marginMap, DiffTask task);

  void onList(List list, DiffTask task);
}
