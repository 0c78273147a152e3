/*
 * Contract for a report that can be started and stopped, reports activity and readiness, and
 * writes named content of a given type to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ExportableReport extends wmt.common.framework.ServiceAvailability
{
	public abstract void start()
    ;

	public abstract void stop()
    ;

	public abstract boolean isActive()
    ;

	public abstract boolean isReady()
    ;

	public abstract String getName2()
    ;

	public abstract void writeTo(OutputStream outputstream)
        throws IOException;

	public abstract String getContentType()
    ;
}
