/*
 * Gathers a device's descriptive properties as label and value pairs: tracking, name, address,
 * shelf names and product. The constructor takes the tracking, name and address publishers from
 * the parent scope and the product publisher from the context's CircuitViewModel, and it fixes the
 * shelf names once from the context's framework node. getDependencies exposes the four publishers,
 * and addProperties reads their current values into a caller's list. The labels are localized
 * once, in the static block, and every instance shares them.
 */
package unnamed;

import java.util.List;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import syviza.definition.ProtocolAttributes;

public final class DeviceProperties
{
    /**
     * Localized labels set once by the static block; the product and shelf labels carry the group
     * prefix followed by a slash.
     */
    private static String productText;
    private static String shelfText;
    private static String deviceNameText;
    private static String deviceTrackingText;
    private static String deviceDescriptionText;
    private final Publisher deviceTracking;
    private final Publisher deviceName;
    private final Publisher deviceAddress;
    private final Publisher product;
    /**
     * Computed once at construction, so unlike the publishers it is not refreshed and is not among
     * the dependencies.
     */
    private final String shelfNames;

    public DeviceProperties(Scope context)
    {
        // The device publishers come from the parent scope, while the shelf names and the product
        // come from the given context itself.
        final Scope scope = context.getParentScope();
        deviceTracking = scope.getPublisher(ProtocolAttributes.DEVICE_TRACKING);
        deviceName = scope.getPublisher(ProtocolAttributes.DEVICE_NAME);
        deviceAddress = scope.getIndexedPublisher(ProtocolAttributes.DEVICE_ADDRESS, 1);
        shelfNames = DeviceProperties.joinNames(context.getContext());

        final CircuitViewModel dp = CircuitViewModel.forContext(context);
        product = dp.getPublisher();
    }

    public Dependency[] getDependencies()
    {
        return new Dependency[] { deviceTracking, deviceName, deviceAddress, product };
    }

    /**
     * Returns the node's own name when it has no children, otherwise its children's names joined
     * by commas; for children A and B the result is "A, B".
     */
    private static String joinNames(final FrameworkNode node)
    {
        final StringBuffer sb = new StringBuffer();

        final FrameworkNode[] children = node.getChildren();
        if (children.length == 0) sb.append(node.getInfo().getName());

        for(int i = 0; i < children.length; ++i)
        {
            final FrameworkNode child = children[i];
            if (sb.length() > 0) sb.append(", ");
            sb.append(child.getInfo().getName());
        }

        return sb.toString();
    }

    public void addProperties(final List overrides)
    {
        // The address may be null; the description entry then gets an empty string instead of the
        // address text.
        final IpAddress addr = (IpAddress) deviceAddress.getValue();

        Pair p;

        // Pairs are appended in a fixed order: tracking, name, description, shelf, product; the
        // list belongs to the caller and is only added to.
        p = Pair.create(deviceTrackingText, deviceTracking.getValue());
        overrides.add(p);
        p = Pair.create(deviceNameText, deviceName.getValue());
        overrides.add(p);
        p = Pair.create(deviceDescriptionText, (addr != null) ? addr.asString() : "");
        overrides.add(p);
        p = Pair.create(shelfText, shelfNames);
        overrides.add(p);
        p = Pair.create(productText, product.getValue());
        overrides.add(p);
    }

    static
    {
        final StringBuffer sb = new StringBuffer();

        final LocalizedString ls = AttributeKeys.groupPrefix;
        final String[] args = new String[0];
        sb.append(ls.format(false, args)).append("/");

        final LocalizedString product = AttributeKeys.productLabel;
        final String[] productArgs = new String[0];
        sb.append(product.format(false, productArgs));

        productText = sb.toString();

        final StringBuffer sb2 = new StringBuffer();

        final LocalizedString ls2 = AttributeKeys.groupPrefix;
        final String[] args2 = new String[0];
        sb2.append(ls2.format(false, args2)).append("/");

        final LocalizedString shelf = AttributeKeys.shelfLabel;
        final String[] shelfArgs = new String[0];
        sb2.append(shelf.format(false, shelfArgs));

        shelfText = sb2.toString();

        final LocalizedString deviceName = AttributeKeys.deviceNameLabel;
        final String[] nameArgs = new String[0];
        deviceNameText = deviceName.format(false, nameArgs);

        final LocalizedString deviceTracking = AttributeKeys.deviceTrackingLabel;
        final String[] trackingArgs = new String[0];
        deviceTrackingText = deviceTracking.format(false, trackingArgs);

        final LocalizedString deviceDescription = AttributeKeys.deviceDescriptionLabel;
        final String[] descArgs = new String[0];
        deviceDescriptionText = deviceDescription.format(false, descArgs);
    }
}
