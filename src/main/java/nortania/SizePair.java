/*
 * An identity ViewTransform that carries a width and a height, taken either directly or from a
 * DiffSource's left and right counts.
 */
package nortania;

public final class SizePair implements ViewTransform {

  private final int width;
  private final int height;

  /**
   * The width is the left count and the height the right count, so 120 left and 95 right lines
   * give 120 by 95.
   */
  public SizePair( final DiffSource component ) {
    this.width = component.getLeftCount();
    this.height = component.getRightCount();
  }

  public SizePair( final int width, final int height ) {
    this.width = width;
    this.height = height;
  }

  public final int transformX( final int x ) {
    return x;
  }

  public final int transformY( final int y ) {
    return y;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }
  
}
