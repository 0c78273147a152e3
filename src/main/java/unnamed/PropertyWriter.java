/*
 * Sink for logged events with their option, consumer and id, and for named boolean flags.
 */
package unnamed;

public interface PropertyWriter {	
	void logEvent(String event, LaunchOption option, ValueConsumer consumer, Object id);	
	void setFlag(String name, boolean flag);
}
