/*
 * Builds one enumeration item per index, labelled with the formatted key and that index.
 */
package unnamed;

final class IndexedItemFactory extends EnumerationFactory {
  
  public final EncodedEnumeration create(int index) {
    return new InterfaceType(AttributeKeys.INDEXED_ITEM.format(false) + index + ")", index, -999, 18);
  }

}
