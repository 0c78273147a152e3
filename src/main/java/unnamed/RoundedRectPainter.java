/*
 * Paints a filled rectangle whose corners are quarter arcs, and any of its four border edges can
 * be switched off. The constructor fixes position, size and radius and sets a white fill, a black
 * border, all edges on and a 1-pixel stroke. The setters change those values before a paint call.
 * paint fills the body, then each corner, then draws the straight edges, and finally sets the
 * stroke and antialiasing hint of the given Graphics2D back to defaults.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class RoundedRectPainter
{
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  /**
   * Side of each corner square and radius of each arc; every fill and arc uses this value or its
   * double.
   */
  private int cornerRadius;
  private Color fillColor;
  private Color borderColor;
  /**
   * The fill is painted in every case; these flags only choose rounded or square corners and which
   * border lines are drawn.
   */
  private boolean leftEdge;
  private boolean rightEdge;
  private boolean topEdge;
  private boolean bottomEdge;
  private int strokeWidth;


  public RoundedRectPainter(final int _x, final int _y, final int _width, final int _height, final int _cornerRadius)
  {
   this.fillColor = Color.WHITE;
   this.borderColor = Color.BLACK;
   this.leftEdge = true;
   this.rightEdge = true;
   this.topEdge = true;
   this.bottomEdge = true;
   this.strokeWidth = 1;
   this.x = _x;
   this.y = _y;
   this.width = _width;
   this.height = _height;
   this.cornerRadius = _cornerRadius;
  }

  public final void paint(final Graphics2D _g2d)
  {
   // Antialiasing and the stroke are set on the caller's graphics object and set back to the
   // default stroke and hint at the end.
   _g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
   _g2d.setStroke( new BasicStroke( this.strokeWidth ) );
  
   _g2d.setColor( this.fillColor );
   // The body is filled as a centre block plus four strips, leaving the corner squares for the
   // steps below. E.g. x=0, y=0, width=100, height=40, radius=8 gives a centre of 84 by 24 at
   // (8,8), top and bottom strips of 84 by 8, and side strips of 8 by 24.
   _g2d.fillRect( this.x + this.cornerRadius, this.y + this.cornerRadius, this.width - ( this.cornerRadius << 1 ), this.height - ( this.cornerRadius << 1 ) );
   _g2d.fillRect( this.x + this.cornerRadius, this.y, this.width - ( this.cornerRadius << 1 ), this.cornerRadius );
   _g2d.fillRect( this.x + this.cornerRadius, this.y + this.height - this.cornerRadius, this.width - ( this.cornerRadius << 1 ), this.cornerRadius );
   _g2d.fillRect( this.x, this.y + this.cornerRadius, this.cornerRadius, this.height - ( this.cornerRadius << 1 ) );
   _g2d.fillRect( this.x + this.width - this.cornerRadius, this.y + this.cornerRadius, this.cornerRadius, this.height - ( this.cornerRadius << 1 ) );
  
   // A corner is rounded only when both edges that meet there are on. The arc's box is 2r square,
   // so with radius 8 it is 16 by 16 at the corner. The start angle picks the quarter: 90 to 180
   // degrees is top-left, 180 to 270 bottom-left, 0 to 90 top-right and 270 to 360 bottom-right.
   if ( this.leftEdge && this.topEdge )
   {
    _g2d.setColor( this.fillColor );
    _g2d.fillArc( this.x, this.y, this.cornerRadius << 1, this.cornerRadius << 1, 90, 90 );
    _g2d.setColor( this.borderColor );
    _g2d.drawArc( this.x, this.y, this.cornerRadius << 1, this.cornerRadius << 1, 90, 90 );
   }
   else
   {
    // Otherwise the whole corner square is filled, so the corner stays square. Border lines r
    // pixels long run only along whichever of its two edges are on.
    _g2d.setColor( this.fillColor );
    _g2d.fillRect( this.x, this.y, this.cornerRadius, this.cornerRadius );
    _g2d.setColor( this.borderColor );
    if ( this.leftEdge )
    {
    _g2d.drawLine( this.x, this.y, this.x, this.y + this.cornerRadius );
    }
    if ( this.topEdge )
    {
    _g2d.drawLine( this.x, this.y, this.x + this.cornerRadius, this.y );
    }
   }
   if ( this.leftEdge && this.bottomEdge )
   {
    _g2d.setColor( this.fillColor );
    _g2d.fillArc( this.x, this.y + this.height - ( this.cornerRadius << 1 ), this.cornerRadius << 1, this.cornerRadius << 1, 180, 90 );
    _g2d.setColor( this.borderColor );
    _g2d.drawArc( this.x, this.y + this.height - ( this.cornerRadius << 1 ), this.cornerRadius << 1, this.cornerRadius << 1, 180, 90 );
   }
   else
   {
    _g2d.setColor( this.fillColor );
    _g2d.fillRect( this.x, this.y + this.height - this.cornerRadius, this.cornerRadius, this.cornerRadius );
    _g2d.setColor( this.borderColor );
    if ( this.bottomEdge )
    {
    _g2d.drawLine( this.x, this.y + this.height, this.x + this.cornerRadius, this.y + this.height );
    }
    if ( this.leftEdge )
    {
    _g2d.drawLine( this.x, this.y + this.height, this.x, this.y + this.height - this.cornerRadius );
    }
   }
   if ( this.rightEdge && this.topEdge )
   {
    _g2d.setColor( this.fillColor );
    _g2d.fillArc( this.x + this.width - ( this.cornerRadius << 1 ), this.y, this.cornerRadius << 1, this.cornerRadius << 1, 0, 90 );
    _g2d.setColor( this.borderColor );
    _g2d.drawArc( this.x + this.width - ( this.cornerRadius << 1 ), this.y, this.cornerRadius << 1, this.cornerRadius << 1, 0, 90 );
   }
   else
   {
   _g2d.setColor( this.fillColor );
   _g2d.fillRect( this.x + this.width - this.cornerRadius, this.y, this.cornerRadius, this.cornerRadius );
   _g2d.setColor( this.borderColor );
   if ( this.topEdge )
   {
   _g2d.drawLine( this.x + this.width, this.y, this.x + this.width - this.cornerRadius, this.y );
   }
   if ( this.rightEdge )
   {
   _g2d.drawLine( this.x + this.width, this.y, this.x + this.width, this.y + this.cornerRadius );
   }
   }
  
  if ( this.rightEdge && this.bottomEdge )
  {
   _g2d.setColor( this.fillColor );
   _g2d.fillArc( this.x + this.width - ( this.cornerRadius << 1 ), this.y + this.height - ( this.cornerRadius << 1 ), this.cornerRadius << 1, this.cornerRadius << 1, 270, 90 );
   _g2d.setColor( this.borderColor );
   _g2d.drawArc( this.x + this.width - ( this.cornerRadius << 1 ), this.y + this.height - ( this.cornerRadius << 1 ), this.cornerRadius << 1, this.cornerRadius << 1, 270, 90 );
  }
  else
  {
  _g2d.setColor( this.fillColor );
  _g2d.fillRect( this.x + this.width - this.cornerRadius, this.y + this.height - this.cornerRadius, this.cornerRadius, this.cornerRadius );
  _g2d.setColor( this.borderColor );
  if ( this.rightEdge )
  {
  _g2d.drawLine( this.x + this.width, this.y + this.height, this.x + this.width, this.y + this.height - this.cornerRadius );
  }
  if ( this.bottomEdge )
  {
  _g2d.drawLine( this.x + this.width, this.y + this.height, this.x + this.width - this.cornerRadius, this.y + this.height );
  }
  }
  
   // The straight edges stop r pixels short of each end, because the corner steps above have drawn
   // those ends already.
   _g2d.setColor( this.borderColor );
   if ( this.leftEdge )
   {
   _g2d.drawLine( this.x, this.y + this.cornerRadius, this.x, this.y + this.height - this.cornerRadius );
   }
   if ( this.topEdge )
   {
   _g2d.drawLine( this.x + this.cornerRadius, this.y, this.x + this.width - this.cornerRadius, this.y );
   }
   if ( this.rightEdge )
   {
   _g2d.drawLine( this.x + this.width, this.y + this.cornerRadius, this.x + this.width, this.y + this.height - this.cornerRadius );
   }
   if ( this.bottomEdge )
   {
   _g2d.drawLine( this.x + this.cornerRadius, this.y + this.height, this.x + this.width - this.cornerRadius, this.y + this.height );
   }
  
   _g2d.setStroke( new BasicStroke() );
   _g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );
  }

  /**
   * Changes to any of these settings take effect from the next paint call.
   */
  public final void setFillColor(final Color _value)
  {
   this.fillColor = _value;
  }
  
  public final void setBorderColor(final Color _value)
  {
   this.borderColor = _value;
  }
  
  public final void setLeftEdge(final boolean _value)
  {
   this.leftEdge = _value;
  }
  
  public final void setRightEdge(final boolean _value)
  {
   this.rightEdge = _value;
  }
  
  public final void setTopEdge(final boolean _value)
  {
   this.topEdge = _value;
  }
  
  public final void setBottomEdge(final boolean _value)
  {
   this.bottomEdge = _value;
  }

  /**
   * Becomes the BasicStroke width used for all arcs and lines in paint.
   */
  public final void setStrokeWidth(final int _width)
  {
   this.strokeWidth = _width;
  }
}
