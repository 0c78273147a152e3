/*
 * Read-only lookup of channel count and, per index, interface type and name.
 */
package unnamed;

// Channel-level metadata.
public interface ChannelInfoSource
{
	int getTotalChannelCount();
	InterfaceType getChannelInterfaceType( int index);
	String getChannelName( int index);
}
