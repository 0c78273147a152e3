/*
 * Builds a tributary table cursor from the scope's index, id and state parameters. Four shared
 * boolean attributes are bound to the columns made by TribStateBit 0 through 3.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.BooleanValue;
import portal.publishers.DelegatingCursor;
import portal.publishers.BufferedTable;
import portal.publishers.ParameterSet;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class TableViewFactory
{
    /**
     * These attributes are static, so every cursor from create binds the same four objects.
     */
    public static final Attribute FLAG_A = new BooleanValue( false );
    public static final Attribute FLAG_B = new BooleanValue( false );
    public static final Attribute FLAG_C = new BooleanValue( false );
    /**
     * Unlike the other three, FLAG_D takes its initial value from AttributeKeys.addressValidation,
     * read once when the class loads.
     */
    public static final Attribute FLAG_D = new BooleanValue( AttributeKeys.addressValidation.getBoolean( false, new String[0] ), false );
    /**
     * The parameter definitions requested from the scope; every create call shares this one array.
     */
    private static ObjectDef[] objectDefs = new ObjectDef[] { ObjectIds.TRIB_INDEX, ObjectIds.TRIB_ID, ObjectIds.TRIB_STATE };

    public TableViewFactory()
    {
    }


    public static DelegatingCursor create( Scope scope )
    {
        ParameterSet parameters;
        // Reads the index, id and state definitions, keyed by tributary id.
        BufferedTable table = new BufferedTable( ( parameters = scope.getParameters( objectDefs ) ), new ConditionalValue( ObjectIds.TRIB_ID ) );
        DelegatingCursor cursor;
        ( cursor = new DelegatingCursor( table ) ).bindColumn( FLAG_A, new TribStateBit( 0 ) );
        cursor.bindColumn( FLAG_B, new TribStateBit( 1 ) );
        cursor.bindColumn( FLAG_C, new TribStateBit( 2 ) );
        cursor.bindColumn( FLAG_D, new TribStateBit( 3 ) );
        return cursor;
    }
}
