/*
 * Receives an item's checked, visibility, style and size changes.
 */
package unnamed;

public interface ItemStateListener
{
   void onCheckedChanged(boolean checked);

   void onVisibilityChanged(boolean visible);

   void onStyleChanged(MouseHandler style);

   void onSizeChanged(MouseHandler size);
}
