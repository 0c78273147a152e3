package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.Sized;

/**
 * Connection Descriptor Interface.
 */
public interface ConnectionDescriptor extends Comparable {
    /**
     * Returns the type of this connection. 
     */
    BitRateType getConnectionType();
    
    /**
     * Returns an array of protection types for the connection.
     */
    ProtectionType[] getPossibleProtectionTypes();
    
    /**
     * Returns the circuit connectable for the given connection type.
     */
    Sized getCircuitConnectable(ConnectionType endpoint);

}
