/*
 * A value object pairing a connectable with a port number: toString prints "(connectable,port)",
 * and equality and hashing are delegated to ReflectionHelper over the whole instance.
 */
package portal.config.circuits;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class ConnectablePort implements ValueChangeListener2
{
	private final CircuitConnectable _connectable;
	private final int _port;

	public ConnectablePort(CircuitConnectable connectable, int port)
	{
		_connectable = connectable;
		_port = port;
	}

	public final String toString()
	{
		return new StringBuffer().append("(").append(_connectable).append(",").append(_port).append(")").toString();
	}

	public final boolean equals(Object obj)
	{
		return ReflectionHelper.equalsDeep(this, obj);
	}

	public final int hashCode()
	{
		return ReflectionHelper.hashCode(this);
	}
}
