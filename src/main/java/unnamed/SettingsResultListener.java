/*
 * Receives a settings result through two separate calls, one for a text value and one for a
 * boolean flag.
 */
package unnamed;

public interface SettingsResultListener {
   void setText(String text);

   void setFlag(boolean flag);
}
