package wmt.common.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * Describes a named color and stroke. Instances are ordered by creation.
 */
public final class RingStyle implements Comparable {
  /** Number of instances created so far. */
  private static int instanceCount;

  // members are final
  private final String name;
  private final Color color;
  private final Stroke stroke;
  private final int ordinal;

  /** Transparent color used when no color is given. */
  private static final Color CLEAR = new Color(0, true);

  /**
   * Constructs instance without color.
   *
   * @param name style name
   */
  public RingStyle(String name) {
    this(name, null);
  }

  /**
   * Constructs instance with given color.
   *
   * @param name  style name
   * @param color style color, may be {@code null}
   */
  public RingStyle(String name, Color color) {
    this(name, color, 1);
  }

  /**
   * Initializes instance with given parameters.
   *
   * @param name    style name
   * @param color   style color, may be {@code null}
   * @param padding not used
   */
  private RingStyle(String name, Color color, float padding) {
    this.name = name;
    this.color = color;
    // The counter is static and not synchronized; the first instance gets 0, the next 1.
    this.ordinal = instanceCount++;

    stroke = new BasicStroke(1);
  }

  /**
   * Returns name of the style.
   *
   * @return style name
   */
  public final String getName() {
    return name;
  }

  /**
   * Returns color of the style.
   *
   * @return {@code Color.BLACK} if absent
   */
  public final Color getColor() {
    return (color != null) ? color : Color.BLACK;
  }

  /**
   * Returns lightened, slightly transparent version of the color.
   *
   * @return blended value corresponding to text color
   */
  public final Color getLightColor() {
    Color c = getColor();
    // Each channel is scaled into the range 208 to 255: 0 gives 208, 255 gives 255*48/256+208 =
    // 255. Alpha 224 leaves it slightly transparent.
    int r = c.getRed() * 48 / 256 + 208;
    int g = c.getGreen() * 48 / 256 + 208;
    int b = c.getBlue() * 48 / 256 + 208;
    int a = 224;

    return new Color(r, g, b, a);
  }

  /**
   * Returns creation order of instance.
   *
   * @return creation index
   */
  public final int getOrdinal() {
    return ordinal;
  }

  /**
   * Orders instances by creation.
   *
   * @return difference of creation indices
   */
  public final int compareTo(Object o) {
    RingStyle ang = (RingStyle)o;
    // Ordinals are non-negative creation indices, so the difference gives creation order unless
    // the counter overflows.
    return ordinal - ang.ordinal;
  }

  /**
   * Returns faded value of instance color for fillers.
   *
   * @return transparent color if absent
   */
  public final Color getFillColor() {
    // Alpha 32 of 255 gives a faint fill; without a color the fill is fully transparent, not
    // black.
    return (color == null) ? CLEAR : new Color(color.getRed(), color.getGreen(),
                                               color.getBlue(), 32);
  }

  /**
   * Returns stroke used for outlines.
   *
   * @return outline stroke
   */
  public final Stroke getStroke() {
    return stroke;
  }
}
