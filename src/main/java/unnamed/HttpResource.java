package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class HttpResource extends wmt.common.framework.MonitoringService
    implements ExportableReport
{
    private final String path;
    private String label;
    private final wmt.common.framework.ConfigSource service;
    private ClientFactory loader;
    private wmt.common.components.EntryListener client;

    public HttpResource(wmt.common.framework.NamedStateHolder owner, String path, wmt.common.framework.ConfigSource service, ClientFactory loader)
    {
        // With no separate name, the path also serves as the label.
        this(owner, path, path, service, loader);
    }

    public HttpResource(wmt.common.framework.NamedStateHolder owner, String path, String name, wmt.common.framework.ConfigSource service, ClientFactory loader)
    {
        super(owner);
        this.path = path;
        label = name;
        this.service = service;
        this.loader = loader;
        // Declares the config source as a dependency of this service.
        addServiceDependencies(service);
    }

    public final void start()
    {
        loading = true;
        error = null;
        // A new client is made on every start, so stop only clears the most recent one.
        client = loader.create();
        client.put(new StringBuffer().append("http://").append(service.getAddress()).append("/").append(path).toString(), new DownloadResultSink(this));
    }

    public final void stop()
    {
        // Guards a stop that comes before any start, when no client exists yet.
        if(client != null)
            client.clear();
        loading = false;
        notifyModelChangeListeners();
    }

    public final boolean isActive()
    {
        return loading;
    }

    public final boolean isReady()
    {
        return error != null;
    }

    public final String getName2()
    {
        return error;
    }

    public final void writeTo(OutputStream stream)
        throws IOException
    {
        if(data == null)
        {
            // Before any data has arrived, nothing is written but the call still completes
            // normally.
            stream.write("".getBytes());
            return;
        } else
        {
            stream.write(data);
            return;
        }
    }

    public final String getContentType()
    {
        return label;
    }

    public final String toString()
    {
        return new StringBuffer().append(super.toString()).append(":").append(path).toString();
    }

    byte data[];
    boolean loading;
    String error;

}
