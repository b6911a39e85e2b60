package nortania;

import javax.swing.Icon;

/**
 * Icon pair taken from a tile sheet: the key selects the row, the collapsed icon is in column 0
 * and the expanded one in column 1. Tiles are rendered on first use.
 */
public abstract class IconProvider {
  private final int key;
  private final TileRenderer tiles;
  /**
   * Index 0 is the collapsed icon and index 1 the expanded one. Each is rendered on first use.
   */
  private final Icon[] icons = new Icon[2];

  public IconProvider(int key, TileRenderer tiles) {
    Checks.checkNotNull(tiles);
    this.key = key;
    this.tiles = tiles;
  }

  public final Icon getIcon(boolean expanded) {
    int column = expanded ? 1 : 0;
    if (icons[column] == null) {
      // Rendered once and cached, so later calls return the same Icon.
      icons[column] = tiles.render(key, column);
    }
    return icons[column];
  }
}
