package unnamed;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.publishers.SwitchPublisher;
import syviza.definition.ProtocolDefinitions;

/**
 * The link level of a radio, the primary or the secondary one, optionally read only while a
 * gate holds (see {@link #against}).
 */
public final class ServicePublishers
{
    private final Publisher level;
    /** While this is true the level is given, else nothing; null gives the level always. */
    private final Publisher gate;

    private ServicePublishers(Publisher level, Publisher gate)
    {
        this.level = level;
        this.gate = gate;
    }

    /** The primary link level of the scope. */
    public static ServicePublishers create(Scope scope)
    {
        return new ServicePublishers(scope.getCachedPublisher(ProtocolDefinitions.primaryLevel), null);
    }

    /** The secondary link level of the scope. */
    public static ServicePublishers createAlternate(Scope scope)
    {
        return new ServicePublishers(scope.getCachedPublisher(ProtocolDefinitions.secondaryLevel), null);
    }

    /** Whether the link levels apply: the radio of the scope is installed. */
    public static Publisher createCounted(Scope scope)
    {
        return PublisherFactory3.createCdfPublisher(scope);
    }

    /** The same level, given only while the gate holds. */
    public final ServicePublishers against(Publisher gate)
    {
        return new ServicePublishers(this.level, gate);
    }

    public final Publisher toPublisher()
    {
        return this.gate == null ? this.level : new SwitchPublisher(this.gate, this.level, Constant.NULL);
    }
}
