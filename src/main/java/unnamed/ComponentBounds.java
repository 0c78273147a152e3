/*
 * Measures a component relative to a container. The center comes from the component itself, while
 * left, top, right and bottom come from its ancestor that is a direct child of the container. When
 * the component is not inside that container, every edge collapses to the center point.
 * lookupMethod resolves a reflective Method by name and signature through ClassLoaderHolder.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.lang.reflect.Method;

public class ComponentBounds
{
  public int centerX;
  public int left;
  public int right;
  public int centerY;
  public int top;
  public int bottom;
  public int width;
  private int height;
  
  public ComponentBounds(Container parent, Component comp)
  {
    Rectangle rel = ThresholdEvaluator.relativeBounds(parent, comp);
    this.centerX = (rel.x + rel.width / 2);
    this.centerY = (rel.y + rel.height / 2);
    this.width = rel.width;
    this.height = rel.height;
    
    // Climbs to the direct child of parent. For a button inside a panel inside parent, the edges
    // are the panel's while the center stays the button's.
    while (comp.getParent() != parent) {
      comp = comp.getParent();
      if (comp == null)
      {
        this.left = this.right = this.centerX;
        this.top = (this.bottom = this.centerY);
        return;
      }
    }
    rel = ThresholdEvaluator.relativeBounds(parent, comp);
    
    this.left = rel.x;
    this.top = rel.y;
    this.right = (rel.x + rel.width);
    this.bottom = (rel.y + rel.height);
  }
  
  /**
   * Mixes the ancestor's left and top with the component's own width and height.
   */
  public final Rectangle toRectangle() {
    return new Rectangle(this.left, this.top, this.width, this.height);
  }
  
  private ComponentBounds() {}
  
  public static ValueChangeListener2 lookupMethod(final Method method, final Class callerClass) {
    return ClassLoaderHolder.forClass(method.getDeclaringClass()).findMethod(
      method.getName(), 
      method.getParameterTypes(), 
      method.getReturnType(), 
      callerClass);
  }
}
