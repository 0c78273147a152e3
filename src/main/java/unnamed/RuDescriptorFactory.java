/*
 * Creates a DisplayOption for each key and index, passing the key twice along with the fixed
 * option icon.
 */
package unnamed;

final class RuDescriptorFactory extends IndexedValueFactory
{
  public final EncodedEnumeration createValue(String key, int index) {
    return new DisplayOption(key, index, wmt.common.gui.utilities.ActionIcons.OPTION_ICON, key);
  }
}
