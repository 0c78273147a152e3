/*
 * Value object describing a trap destination: address, port, version, timeout, enabled and
 * confirmed flags, and security level. The full constructor and the address and security setters
 * pass their arguments to Preconditions.requireNonNull; the no-arg constructor copies DEFAULTS.
 * version and confirmed have no setters, so they change only through construction or clone.
 */
package unnamed;

public final class TrapSettings
    implements Cloneable
{
    public TrapSettings(IpAddress address, int port, int version, int timeout, boolean enabled, boolean confirmed, TrapSecurityLevel security)
    {
        Preconditions.requireNonNull(address, security);
        this.address = address;
        this.port = port;
        this.version = version;
        this.timeout = timeout;
        this.enabled = enabled;
        this.confirmed = confirmed;
        this.security = security;
    }

    public TrapSettings()
    {
        // A new IpAddress built from the default's string, so instances do not share the DEFAULTS
        // address object.
        address = new IpAddress(DEFAULTS.address.asString());
        port = DEFAULTS.port;
        version = DEFAULTS.version;
        timeout = DEFAULTS.timeout;
        enabled = DEFAULTS.enabled;
        confirmed = DEFAULTS.confirmed;
        security = TrapSecurityLevel.FIRST_MODE;
    }

    public final IpAddress getAddress()
    {
        return address;
    }

    public final void setAddress(IpAddress address)
    {
        Preconditions.requireNonNull(address);
        this.address = address;
    }

    public final int getPort()
    {
        return port;
    }

    public final void setPort(int port)
    {
        this.port = port;
    }

    public final int getVersion()
    {
        return version;
    }

    public final int getTimeout()
    {
        return timeout;
    }

    public final void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final boolean isConfirmed()
    {
        return confirmed;
    }

    public final TrapSecurityLevel getSecurity()
    {
        return security;
    }

    public final void setSecurity(TrapSecurityLevel security)
    {
        Preconditions.requireNonNull(security);
        this.security = security;
    }

    public final boolean equals(Object thatObject)
    {
        if(this == thatObject)
            return true;
        if(!(thatObject instanceof TrapSettings))
            return false;
        TrapSettings that = (TrapSettings)thatObject;
        // Primitive fields are compared before the address and security objects' equals.
        if(confirmed != that.confirmed)
            return false;
        if(version != that.version)
            return false;
        if(enabled != that.enabled)
            return false;
        if(timeout != that.timeout)
            return false;
        if(port != that.port)
            return false;
        if(!address.equals(that.address))
            return false;
        return security.equals(that.security);
    }

    public final int hashCode()
    {
        // Chains all seven fields with multiplier 29; booleans count as 1 or 0, matching the
        // fields equals compares.
        int hashCode = address.hashCode();
        hashCode = 29 * hashCode + port;
        hashCode = 29 * hashCode + version;
        hashCode = 29 * hashCode + timeout;
        hashCode = 29 * hashCode + (enabled ? 1 : 0);
        hashCode = 29 * hashCode + (confirmed ? 1 : 0);
        hashCode = 29 * hashCode + security.hashCode();
        return hashCode;
    }

    protected final Object clone()
        throws CloneNotSupportedException
    {
        // super.clone already copies every field, so the assignments below set the same values;
        // address and security end up shared with this instance rather than copied.
        TrapSettings that = (TrapSettings)super.clone();
        that.setAddress(address);
        that.enabled = enabled;
        that.port = port;
        that.timeout = timeout;
        that.version = version;
        that.confirmed = confirmed;
        that.setSecurity(security);
        return that;
    }

    private IpAddress address;
    private int port;
    private int version;
    private int timeout;
    private boolean enabled;
    private boolean confirmed;
    private TrapSecurityLevel security;
    private static final TrapSettings DEFAULTS = new TrapSettings(new IpAddress("127.0.0.1"), 162, 0, 10, true, true, TrapSecurityLevel.FIRST_MODE);

}
