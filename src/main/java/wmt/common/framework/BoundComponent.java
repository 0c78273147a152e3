package wmt.common.framework;

import unnamed.IpAddress;

/**
 * Model service that holds the address it was last given.
 */
public final class BoundComponent extends ModelService implements ConfigListener, AddressProvider
{
    private IpAddress binding;

    public BoundComponent(NamedStateHolder parent)
    {
        super(parent);
    }

    public final void onSourceChanged(IpAddress address)
    {
        binding = address;
    }

    public final IpAddress getAddress()
    {
        return binding;
    }
}
