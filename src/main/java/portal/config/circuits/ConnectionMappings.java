/*
 * Holds an ordered list of conditional mappings and uses it to pair local ports with remote ports.
 * Each mapping is an expression over n, the range size, and i, the 1-based position in the range,
 * and is guarded by a condition. The list can be read from a table of CONDITION and MAPPING rows
 * or written back to one, compared with such a table, saved to preferences, and loaded for the
 * standard module type through a shared mapper.
 */
package portal.config.circuits;

import static unnamed.CheckBoxSlotSelectorWidget.boxInteger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import portal.publishers.SimpleAttribute;

import unnamed.DisplayExpression;
import unnamed.ValueMapper;
import unnamed.ReflectionHelper;
import unnamed.AttributeKeys;
import unnamed.VariableType;
import unnamed.ExpressionParser;
import unnamed.Applicator;
import unnamed.ValueChangeListener2;
import unnamed.DisplayCondition;
import unnamed.IncrementOperation;
import unnamed.Pair;
import unnamed.Decimal;

import wmt.common.framework.ModuleType;

public final class ConnectionMappings implements Applicator, ValueChangeListener2
{
    /**
     * Prefix for saved mapping keys; conditions use COND_KEY instead, and both keys get the
     * mapping's index appended.
     */
    static final String MAP_KEY = AttributeKeys.MAP_PREFERENCE_KEY.getText( false );
    private static final String COND_KEY = "cond.";

    public static final String CUR_VALUE = "i";
    public static final String SIZE = "n";

    /**
     * Row attributes under which each table row stores its parsed condition and its mapping.
     */
    public static Attribute CONDITION = new SimpleAttribute( true );
    public static Attribute MAPPING = new SimpleAttribute( true );

    /**
     * Order matters: for each port, only the first mapping whose condition holds is used.
     */
    private final List _mappings = new ArrayList();

    /**
     * Reads every row in order and casts the cells to DisplayCondition and DisplayExpression.
     */
    public ConnectionMappings( ColumnTable publisher ) {
        for( int i = 0; i < publisher.getRowCount(); i++ ) {
            _mappings.add( new ConditionalMapping(
                    (DisplayCondition) publisher.getValue( i, CONDITION ),
                    (DisplayExpression) publisher.getValue( i, MAPPING ) ) );
        }
    }

    /**
     * Declares the symbols an expression may use: the two boolean literals and the numbers n and
     * i.
     */
    protected static Map createSymbolMap() {
        Map map = new HashMap();

        map.put( AttributeKeys.TRUE_SYMBOL.getText( false ), VariableType.bool );
        map.put( AttributeKeys.FALSE_SYMBOL.getText( false ), VariableType.bool );
        map.put( SIZE, VariableType.number );
        map.put( CUR_VALUE, VariableType.number );

        return map;
    }

    public static final ValueMapper FACTORY = new CircuitPreferences();

    /**
     * The default row always applies and maps i to itself, so position i goes to remote port i +
     * portOffset - 1.
     */
    public static Row createDefaultRow() {
        ParameterMap map = new ParameterMap();
        map.put( CONDITION, new ExpressionParser( AttributeKeys.TRUE_SYMBOL.getText( false ), createSymbolMap() ).parseCondition() );
        map.put( MAPPING, new ExpressionParser( CUR_VALUE, createSymbolMap() ).parseExpression() );

        return new Row( map );
    }

    public ConnectionMappings( List mappings ) {
        _mappings.addAll( mappings );
    }

    /**
     * applies relies on this equality to tell whether a table already holds these mappings.
     */
    public boolean equals( Object o ) {
        return ReflectionHelper.equalsDeep( this, o );
    }

    public int hashCode() {
        return ReflectionHelper.hashCode( this );
    }

    /**
     * Example: a range starting at 5 with size 3, an offset of 10 and the default mapping pairs
     * ports 5, 6 and 7 with 10, 11 and 12, and simplify returns the single pair of ranges 5-7 and
     * 10-12.
     */
    public List getCircuitConnections( PortRange currentRange, int portOffset,
                                       Set usedLocalPorts, Set usedRemotePorts )
    {
        return simplify( getPortMappings( currentRange, portOffset, usedLocalPorts, usedRemotePorts ));
    }

    // Maps each local port to the remote port given by the first applicable mapping, if both are still free.
    private SortedMap getPortMappings( PortRange currentRange, int portOffset, Set localPorts, Set remotePorts )
    {
        // Working copies, so the caller's sets stay unchanged while taken ports are removed here.
        Set free = new HashSet(localPorts);
        Set freeRemotePorts = new HashSet(remotePorts);

        Map displayContext = new HashMap();
        displayContext.put( AttributeKeys.TRUE_SYMBOL.getText( false ), IncrementOperation.toBoolean( true ));
        displayContext.put( AttributeKeys.FALSE_SYMBOL.getText( false ), IncrementOperation.toBoolean( false ));
        // n is the same for every position; only i changes on each pass.
        displayContext.put( SIZE, new Decimal( currentRange.getSize()));

        SortedMap portMappings = new TreeMap();

        for( int i = 0; i < currentRange.getSize(); i++ )
        {
            // i is 1-based, so the first port of the range is evaluated with i = 1.
            displayContext.put( CUR_VALUE, new Decimal( i + 1 ));

            for( Iterator it = _mappings.iterator(); it.hasNext(); ) {
                ConditionalMapping mapping = (ConditionalMapping) it.next();
                if (mapping.applies( displayContext )) {
                    int mappedValue = mapping.getMappedValue( displayContext ).intValue();
                    // Subtracting 1 turns the 1-based result into an offset from portOffset, so a
                    // mapped value of 1 lands on portOffset itself.
                    int remoteValue = mappedValue + portOffset - 1;
                    // The local port is the range minimum plus the 0-based position.
                    int localValue = i + currentRange.getMin();
                    if (free.contains( boxInteger( localValue))
                        && freeRemotePorts.contains(boxInteger(remoteValue)))
                    {
                        portMappings.put( boxInteger(localValue ),
                                boxInteger(remoteValue ));
                        free.remove( boxInteger(localValue) );
                        freeRemotePorts.remove(boxInteger(remoteValue));
                    }
                    // Stops at the first applicable mapping even when its ports were already
                    // taken, so that local port stays unmapped rather than trying later mappings.
                    break;
                }
            }
        }
        return portMappings;
    }

    // Joins runs of consecutive local/remote port pairs into pairs of port ranges.
    private List simplify( SortedMap portMappings )
    {
        List result = new ArrayList();

        Integer lastLocal = null;
        Integer lastRemote = null;
        Integer firstLocal = null;
        Integer firstRemote = null;

        // Entries arrive in ascending local order from the sorted map; a run continues only while
        // both the local and the remote port go up by exactly one.
        for( Iterator it = portMappings.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            int local = ((Integer) entry.getKey()).intValue();
            int remote = ((Integer) entry.getValue()).intValue();

            // Example: 5->10, 6->11, 8->12 gives 5-6/10-11 and then 8-8/12-12, because 8 does not
            // follow 6.
            if (!isNextValue( lastLocal, local ) || !isNextValue( lastRemote, remote ))
            {
                // The first entry has no earlier run to close, so it only opens one.
                if (lastLocal==null)
                {
                    firstLocal = boxInteger(local);
                    firstRemote = boxInteger(remote);
                }
                else
                {
                    result.add( Pair.create(
                            new PortRange( firstLocal.intValue(), lastLocal.intValue() ),
                            new PortRange( firstRemote.intValue(), lastRemote.intValue() )));
                    firstLocal = boxInteger(local);
                    firstRemote = boxInteger(remote);
                }
            }

            lastLocal = boxInteger(local);
            lastRemote = boxInteger(remote);
        }
        // Closes the last open run; an empty map yields an empty list.
        if (lastLocal != null) {
            result.add( Pair.create(
                            new PortRange( firstLocal.intValue(), lastLocal.intValue() ),
                            new PortRange( firstRemote.intValue(), lastRemote.intValue() )));
        }

        return result;
    }

    /**
     * A null previous value never continues a run.
     */
    private boolean isNextValue( Integer lastValue, int curValue ) {
        if ( lastValue == null )
            return false;

        return lastValue.intValue() + 1 == curValue;
    }

    /**
     * True when the given table's rows build a mapping list equal to this one.
     */
    public boolean applies(Object publisher )
    {
        ConnectionMappings otherMappings = new ConnectionMappings( (ColumnTable) publisher );
        return otherMappings.equals( this );
    }

    /**
     * Overwrites or adds row i for each mapping, then drops trailing rows so the table ends with
     * exactly as many rows as there are mappings.
     */
    public void apply(Object publisher)
    {
        BundleTable realPublisher = (BundleTable) publisher;
        int i;
        for ( i = 0; i < _mappings.size(); i++ )
        {
            ParameterMap map = new ParameterMap();
            ConditionalMapping mapping = (ConditionalMapping) _mappings.get( i );
            map.put( CONDITION, mapping.getCondition() );
            map.put( MAPPING, mapping.getMapping() );

            new Row( map ).setOrAdd( realPublisher, i );
        }

        while( realPublisher.getRowCount() > i ) {
            realPublisher.removeRow( realPublisher.getRowCount() - 1 );
        }
    }

    /**
     * Writes one condition key and one mapping key per mapping, indexed from 0; a missing
     * condition is stored as an empty string.
     */
    public void save( Preferences preferences )
    {
        int i = 0;
        for( Iterator it = _mappings.iterator(); it.hasNext(); i++ ) {
            ConditionalMapping mapping = (ConditionalMapping) it.next();
            preferences.put( COND_KEY + i, mapping.getCondition() == null ? "" : mapping.getCondition().getDisplayString() );
            preferences.put( MAP_KEY + i, mapping.getMapping().getDisplayString() );
        }
    }

    /**
     * Maps module type STANDARD to a sorted map from the default mapping name to the mappings that
     * FACTORY loads.
     */
    public static Map getPredefined()
    {
        Map map = new HashMap();

        Map branchMap = new TreeMap();
        branchMap.put( AttributeKeys.DEFAULT_MAPPING_NAME.getText( false ), FACTORY.loadFrom( ModuleType.STANDARD ));
        map.put( ModuleType.STANDARD, branchMap );

        return map;

    }

    public String toString() {
        return _mappings.toString();
    }
}
