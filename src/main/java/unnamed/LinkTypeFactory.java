/*
 * Factory that turns each name and index into a LinkType, always with the third argument true.
 */
package unnamed;

final class LinkTypeFactory
    extends IndexedValueFactory
{


    LinkTypeFactory(){
        super();
    }

    public final EncodedEnumeration createValue(String name, int index){
        return new LinkType(name, index, true);
    }
}
