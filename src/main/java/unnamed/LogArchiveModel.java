/*
 * Monitoring service that exports the application logs as a single zip archive. start only
 * notifies model listeners, stop does nothing, and isActive and isReady always return false.
 * writeTo builds the whole archive in memory, then writes its bytes to the given stream in one
 * call.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import wmt.common.app.AppBranding;
import wmt.common.app.AppLog;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

public final class LogArchiveModel extends MonitoringService implements ExportableReport
{
    public LogArchiveModel(NamedStateHolder p)
    {
        super(p);
    }

    public final void start()
    {
        notifyModelChangeListeners();
    }

    public final void stop()
    {
    }

    public final boolean isActive()
    {
        return false;
    }

    public final boolean isReady()
    {
        return false;
    }

    public final String getName2()
    {
        return null;
    }

    public final void writeTo(OutputStream out)
        throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(buffer);
        AppLog.writeLogs(zip);
        // Closing finishes the zip data so the buffer holds a complete archive before it is copied
        // out.
        zip.close();
        out.write(buffer.toByteArray());
    }

    public final String getContentType()
    {
        return (new StringBuffer()).append(AppBranding.getApplicationShortName()).append(" logs.zip").toString();
    }
}
