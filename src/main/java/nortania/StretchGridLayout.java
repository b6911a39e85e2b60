/*
 * Grid layout whose columns and rows are slots defined up front, each with a fixed size, a stretch
 * mode and a default layout. A component is added with a CellRegion giving its start cell and
 * span. Slot sizes start as the largest measure of the single-span components linked to the slot.
 * growSpan widens stretchable slots for components spanning several slots, and distributeStretch
 * shares the remaining space among STRETCH_ON_RESIZE slots. offsets turns the sizes into positions
 * that placeComponent uses. Computed offsets and sizes are cached until invalidateLayout clears
 * them, and every column and row must exist before a component that uses it is added.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StretchGridLayout extends PairLayout {
  /**
   * These four sizers are reused by measure and growSpan; toString only names them.
   */
  private static final ComponentSizer minWidthMeasure = new ComponentSizer(){
    public String toString() {
      return "minWidth";
    }

    public int measure(Component c) {
      return c.getMinimumSize().width;
    }
  };
  private static final ComponentSizer minHeightMeasure = new ComponentSizer(){
    public String toString() {
      return "minHeight";
    }
    public int measure(Component c) {
      return c.getMinimumSize().height;
    }
  };
  private static final ComponentSizer prefWidthMeasure = new ComponentSizer(){
    public String toString() {
      return "prefWidth";
    }
    public int measure(Component c) {
      return c.getPreferredSize().width;
    }
  };
  private static final ComponentSizer prefHeightMeasure = new ComponentSizer(){
    public String toString() {
      return "prefHeight";
    }
    public int measure(Component c) {
      return c.getPreferredSize().height;
    }
  };
  /**
   * StretchSlot entries in index order; addColumn returns each one's index.
   */
  private final List columns = new ArrayList();
  private final List rows = new ArrayList();
  /**
   * Maps each managed component to its CellRegion; the key set is the component list that layout
   * iterates.
   */
  private final Map constraints = new HashMap();
  /**
   * Holds cumulative offsets rather than widths: one more entry than there are columns, starting
   * at the left inset.
   */
  private int[] columnWidths;
  private int[] rowHeights;
  /**
   * Cached by computeSizes together with minimumSize.
   */
  private Dimension preferredSize;
  private Dimension minimumSize;

  private static StretchGridLayout instance;

  // ===== layout methods

  public void addComponent(Component component, Object constraint) {
    // The region is cast without a check, so a constraint of another type fails here.
    if(component == null) throw new NullPointerException("component must not be null");
    CellRegion location = (CellRegion) constraint;
    // The span must fit the defined columns. Example: column 2 with width 2 needs at least 4
    // columns.
    if(location.column + location.width > columns.size()) {
      throw new IllegalStateException("Not enough columns defined. Available: "
          + columns.size() + ", required: "  + (location.column + location.width));
    }
    if(location.row + location.height > rows.size()) {
      throw new IllegalStateException("Not enough rows defined. Available: "
          + rows.size() + ", required: "  + (location.row + location.height));
    }
    // Only single-slot components are linked to their slot for measuring; spanning ones are sized
    // through growSpan instead.
    if(location.width == 1) getColumn(location.column).addComponent(component);
    if(location.height == 1) getRow(location.row).addComponent(component);
    // Adding does not clear the cached sizes; that waits for invalidateLayout.
    constraints.put(component, location);
  }

  public void removeComponent(Component component) {
    if(component == null) throw new NullPointerException("component must not be null");
    CellRegion location = (CellRegion) constraints.remove(component);
    if(location == null) return;
    // Looks up the start column and row recorded at add time.
    getColumn(location.column).removeComponent(component);
    getRow(location.row).removeComponent(component);
  }

  /**
   * The inner size after insets is the available space. Column and row offsets still begin at
   * insets.left and insets.top, so positions are in container coordinates.
   */
  public void layoutComponents(Dimension containerSize, Insets insets) {
    if(isDebugInstance()) System.out.println("layoutContainer");
    int width = containerSize.width;
    int height = containerSize.height;
    width -= (insets.left + insets.right);
    height -= (insets.top + insets.bottom);
    // If offsets are cached, they are returned unchanged whatever width is passed now.
    int[] columnWidths = computeColumnWidths(width, insets);
    int[] rowHeights = computeRowHeights(height, insets);
    for (Iterator iterator = getComponents().iterator(); iterator.hasNext();) {
      Component component = (Component) iterator.next();
      placeComponent(component, columnWidths, rowHeights);
    }
  }

  public Dimension preferredSize(Insets insets) {
    if(isDebugInstance()) System.out.println("getPreferredLayoutSize");
    // computeSizes fills both cached sizes at once, so a following minimumSize call is free.
    if(preferredSize != null) return preferredSize;
    computeSizes(insets);
    return preferredSize;
  }

  public Dimension minimumSize(Insets insets) {
    if(isDebugInstance()) System.out.println("getMinimumLayoutSize");
    if(minimumSize != null) return minimumSize;
    computeSizes(insets);
    return minimumSize;
  }

  /**
   * Clears every cache, so the next layout or size query recomputes from the components.
   */
  public void invalidateLayout(Container target) {
    minimumSize = null;
    preferredSize = null;
    columnWidths = null;
    rowHeights = null;
  }

  // ===== own methods

  public int addColumn(int fixedWidth, StretchMode stretch, ColumnLayout defaultLayout) {
    // Returns the index of the new column, for use in CellRegion.column.
    if(stretch == null) throw new NullPointerException("stretchValue must not be null");
    columns.add(new StretchSlot(fixedWidth, stretch, defaultLayout));
    return lastColumnIndex();
  }

  public int addRow(int fixedHeight, StretchMode stretch, ColumnLayout defaultLayout) {
    // Returns the index of the new row, for use in CellRegion.row.
    if(stretch == null) throw new NullPointerException("stretchValue must not be null");
    rows.add(new StretchSlot(fixedHeight, stretch, defaultLayout));
    return lastRowIndex();
  }

  public int getRowCount() {
    return rows.size();
  }

  public int lastColumnIndex() {
    return columns.size() - 1;
  }

  private int lastRowIndex() {
    return rows.size() - 1;
  }

  /**
   * Only STRETCH_ON_RESIZE slots count; STRETCH_IF_REQUIRED slots take no share of leftover space.
   */
  private static int countStretchable(List slots) {
    int result = 0;
    for (Iterator iterator = slots.iterator(); iterator.hasNext();) {
      StretchSlot slot = (StretchSlot) iterator.next();
      if(slot.stretch == StretchMode.STRETCH_ON_RESIZE) result++;
    }
    return result;
  }

  private StretchSlot getColumn(int column) {
    return (StretchSlot) columns.get(column);
  }

  private StretchSlot getRow(int row) {
    return (StretchSlot) rows.get(row);
  }

  private CellRegion getConstraints(Component component){
    return ((CellRegion) constraints.get(component));
  }

  // == layout internals

  private static void distributeStretch(int size, int[] measures, int[] minMeasures, List slots) {
    // Without stretchable slots, measures keep their preferred values even if the total exceeds or
    // falls short of size. Example: size 300, measures [100, 50, 50], first and third stretchable:
    // each gains 50, giving [150, 50, 100].
    int stretchableSlots = countStretchable(slots);
    if(stretchableSlots == 0) return;
    int sum = 0;
    for (int i = 0, measuresLength = measures.length; i < measuresLength; i++) {
      sum += measures[i];
    }
    // Negative when space is short, which shrinks the stretchable slots.
    double stretch = (double) (size - sum) / stretchableSlots;
    int k = 0;
    for (Iterator iterator = slots.iterator(); iterator.hasNext();) {
      StretchSlot slot = (StretchSlot) iterator.next();
      // The share is truncated to an int, so the total can fall short of size by up to one pixel
      // per stretchable slot.
      int width = measures[k] + (int) (slot.stretch == StretchMode.STRETCH_ON_RESIZE ? stretch : 0);
      // No slot shrinks below its minimum measure.
      measures[k] = width > minMeasures[k] ? width : minMeasures[k];
      k++;
    }
  }

  /**
   * A positive fixed size on a NO_STRETCH slot is used as is. Other modes use at least the fixed
   * size and grow to the largest linked component. A size of zero or less takes the component
   * maximum alone, which is 0 for a slot with no linked components.
   */
  private int[] measure(List slots, ComponentSizer measure) {
    int[] measures = new int[slots.size()];
    int k = 0;
    for (Iterator iterator = slots.iterator(); iterator.hasNext();) {
      StretchSlot slot = (StretchSlot) iterator.next();
      if(slot.size > 0){
        if(slot.stretch == StretchMode.NO_STRETCH) {
          measures[k] = slot.size;
        } else {
          measures[k] = Math.max(slot.size, maxSize(slot, measure));
        }
      } else {
        measures[k] = maxSize(slot, measure);
      }
      k++;
    }
    return measures;
  }

  private static int maxSize(StretchSlot slot, ComponentSizer measure) {
    int result = 0;
    for (Iterator iterator = slot.getLinkedComponents().iterator(); iterator.hasNext();) {
      Component component = (Component) iterator.next();
      result = Math.max(measure.measure(component), result);
    }
    return result;
  }

  /**
   * Raises each entry of array in place to at least the matching entry of max.
   */
  private static void maxInto(int[] array, int[] max) {
    for (int i = array.length; i-- > 0;) {
      array[i] = Math.max(array[i], max[i]);
    }
  }

  private int[] computeColumnWidths(int availableWidth, Insets insets) {
    if(columnWidths != null) return columnWidths;
    // Preferred widths are lifted to at least the minimums before spans and stretching, so the
    // stretch starts from a size no smaller than the minimum.
    int[] preferredWidths = measure(columns, prefWidthMeasure);
    int[] minimumWidths = measure(columns, minWidthMeasure);
    maxInto(preferredWidths, minimumWidths);
    for (Iterator components = getComponents().iterator(); components.hasNext();) {
      Component component = (Component) components.next();
      CellRegion cr = getConstraints(component);
      int width = cr.width;
      if(width > 1) growSpan(component, prefWidthMeasure, columns, cr.column, width, preferredWidths);
    }
    distributeStretch(availableWidth, preferredWidths, minimumWidths, columns);
    // Null insets count as a zero left inset here, unlike computeSizes, which reads insets
    // directly.
    columnWidths = offsets(preferredWidths, insets != null ? insets.left : 0);
    return columnWidths;
  }

  private int[] computeRowHeights(int availableHeight, Insets insets) {
    if(rowHeights != null) return rowHeights;
    int[] preferredHeights = measure(rows, prefHeightMeasure);
    int[] minimumHeights = measure(rows, minHeightMeasure);
    maxInto(preferredHeights, minimumHeights);
    for (Iterator components = getComponents().iterator(); components.hasNext();) {
      Component component = (Component) components.next();
      CellRegion cr = getConstraints(component);
      int height = cr.height;
      if(height > 1) growSpan(component, prefHeightMeasure, rows, cr.row, height, preferredHeights);
    }
    distributeStretch(availableHeight, preferredHeights, minimumHeights, rows);
    rowHeights = offsets(preferredHeights, insets != null ? insets.top : 0);
    return rowHeights;
  }

  /**
   * Example: dimensions [30, 50] with inset 5 give [5, 35, 85]; the last entry is the far edge of
   * the last slot.
   */
  private static int[] offsets(int[] dimensions, int leadingInset) {
    int[] offsets = new int[dimensions.length + 1];
    offsets[0] = leadingInset;
    for (int i = 1; i < offsets.length; i++) {
      offsets[i] = offsets[i - 1] + dimensions[i - 1];
    }
    return offsets;
  }

  private static int sum(int[] array) {
    int result = 0;
    for (int i = array.length; i-- > 0;) {
      result += array[i];
    }
    return result;
  }

  // enlarges the stretchable slots of a span so that the component's measure fits
  private static void growSpan(Component component, ComponentSizer measureType, List slots,
                               int start, int grid, int[] measures) {
    // STRETCH_ON_RESIZE slots in the span absorb the extra size whenever any exist; otherwise
    // STRETCH_IF_REQUIRED slots do; NO_STRETCH slots never change. Example: measure 111 over two
    // resize slots of 40 gives extra 31, added as 15 and then 16.
    int stretchOnResize = 0;
    int stretchIfNecessary = 0;
    int fixed = 0;
    int slotIndex = start;
    for (int i = 0; i < grid; i++) {
      StretchSlot slot = (StretchSlot) slots.get(slotIndex);
      StretchMode mode = slot.stretch;
      if(mode == StretchMode.STRETCH_ON_RESIZE) {
        stretchOnResize++;
      } else if(mode == StretchMode.STRETCH_IF_REQUIRED) {
        stretchIfNecessary++;
      }
      fixed += measures[slotIndex];
      slotIndex++;
    }
    int width = measureType.measure(component);
    int extraWidth = width - fixed;
    // The span already fits.
    if(extraWidth <= 0) return;
    // Without stretchable slots in the span, the component keeps its size and overflows the span.
    if(stretchOnResize == 0 && stretchIfNecessary == 0) return;
    int stretchableSlots;
    boolean includeStretchIfNecessary;
    if(stretchOnResize > 0) {
      stretchableSlots = stretchOnResize;
      includeStretchIfNecessary = false;
    } else {
      stretchableSlots = stretchIfNecessary;
      includeStretchIfNecessary = true;
    }
    int remaining = extraWidth;
    int slotCount = stretchableSlots;
    int cursor = start;
    for (int i = 0; i < grid; i++) {
      StretchSlot slot = (StretchSlot) slots.get(cursor);
      StretchMode mode = slot.stretch;
      if(mode == StretchMode.NO_STRETCH) {
        // no change
      } else if(mode != StretchMode.STRETCH_IF_REQUIRED || includeStretchIfNecessary){
        int addPart = extraWidth / stretchableSlots;
        remaining -= addPart;
        slotCount--;
        // The last receiving slot also takes the division remainder, so the shares add up to
        // exactly extraWidth.
        if(slotCount == 0) addPart += remaining;
        measures[cursor] += addPart;
      }
      cursor++;
    }
  }

  /**
   * Centres the preferred size in the slot. A negative width or height in the region gives an
   * explicit size of that magnitude within one slot. Example: slot 100, component 60, offset 20.
   * spansRight without spansLeft adds the offset twice, so the component sits at 40, flush right.
   * With spansLeft it fills the slot width.
   */
  private void placeComponent(Component component, int[] columnOffsets, int[] rowOffsets) {
    CellRegion cr = getConstraints(component);
    Dimension componentSize = component.getPreferredSize();
    int componentWidth = componentSize.width;
    int componentHeight = componentSize.height;
    // The slot extent is the distance between the start offset and the offset after the span; a
    // negative width counts as a one-slot span.
    int slotWidth = columnOffsets[cr.column + (cr.width < 0 ? 1 : cr.width)] - columnOffsets[cr.column];
    if(cr.width < 0) componentWidth = -cr.width;
    int slotHeight = rowOffsets[cr.row + (cr.height < 0 ? 1 : cr.height)] - rowOffsets[cr.row];
    if(cr.height < 0) componentHeight = -cr.height;

    // Negative when the component is larger than the slot, which centres the overflow on both
    // sides.
    float offsetX = (slotWidth - componentWidth) / 2f;
    float offsetY = (slotHeight - componentHeight) / 2f;

    float left = columnOffsets[cr.column] + offsetX;
    float top = rowOffsets[cr.row] + offsetY;

    boolean fillHorizontally = false;
    boolean fillVertically = false;

    // spansTop pins the component to the slot top; it keeps its preferred height unless
    // spansBottom is also set.
    if(cr.spansTop) {
      top = rowOffsets[cr.row];
      fillVertically = true;
    }
    if(cr.spansLeft) {
      left = columnOffsets[cr.column];
      fillHorizontally = true;
    }
    if(cr.spansRight) {
      if(fillHorizontally) componentWidth = slotWidth;
      else left += offsetX;
    }
    // Mirrors spansRight vertically: with spansTop the component fills the height, and on its own
    // it aligns to the bottom.
    if(cr.spansBottom) {
      if(fillVertically) componentHeight = slotHeight;
      else top += offsetY;
    }
    // Fractional positions are truncated toward zero.
    component.setBounds((int) left, (int) top, componentWidth, componentHeight);
  }

  /**
   * A key-set view of the HashMap, so components are placed in hash order.
   */
  private Collection getComponents() {
    return constraints.keySet();
  }

  /**
   * Unlike computeColumnWidths, preferred sizes are not lifted to the minimums and no stretching
   * is applied; both measures grow for spanning components. insets must be non-null here.
   */
  private void computeSizes(Insets insets) {
    int[] prefWidth = measure(columns, prefWidthMeasure);
    int[] prefHeight = measure(rows, prefHeightMeasure);
    int[] minWidth = measure(columns, minWidthMeasure);
    int[] minHeight = measure(rows, minHeightMeasure);

    for (Iterator iterator = getComponents().iterator(); iterator.hasNext();) {
      Component component = (Component) iterator.next();
      CellRegion constraint = getConstraints(component);
      if(constraint.width > 1) {
        int start = constraint.column;
        growSpan(component, prefWidthMeasure, columns, start, constraint.width, prefWidth);
        growSpan(component, minWidthMeasure, columns, start, constraint.width, minWidth);
      }
      if(constraint.height > 1) {
        int start = constraint.row;
        growSpan(component, prefHeightMeasure, rows, start, constraint.height, prefHeight);
        growSpan(component, minHeightMeasure, rows, start, constraint.height, minHeight);
      }
    }

    preferredSize = new Dimension(sum(prefWidth) + insets.left + insets.right,
        sum(prefHeight) + insets.top + insets.bottom);
    minimumSize = new Dimension(sum(minWidth) + insets.left + insets.right,
        sum(minHeight) + insets.top + insets.bottom);
  }

  private boolean isDebugInstance() {
    return instance == this;
  }
}
