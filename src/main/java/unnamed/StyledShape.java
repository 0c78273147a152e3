/*
 * An immutable value object bundling a shape with the stroke, fill colour and border colour used
 * to draw it. All four are stored as given in the constructor and returned by getters.
 */
package unnamed;

import java.awt.Color;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Value object storing a shape, stroke, fill color and border color.
 */
public final class StyledShape
{
  private final Shape shape;
  private final Stroke stroke;
  private final Color fillColor;
  private final Color borderColor;

  public StyledShape(final Shape shape, final Stroke stroke,
                       final Color fillColor, final Color borderColor)
  {
    this.shape = shape;
    this.stroke = stroke;
    this.fillColor = fillColor;
    this.borderColor = borderColor;
  }

  public final Shape getShape()
  { return shape; }

  public final Stroke getStroke()
  { return stroke; }

  public final Color getFillColor()
  { return fillColor; }

  public final Color getBorderColor()
  { return borderColor; }
}
