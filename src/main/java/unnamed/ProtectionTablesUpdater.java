package unnamed;

import java.util.Iterator;

/**
 * Keeps a group of per-protection tables in step with the device's protection pairings: when
 * the pairings change, the group gets one table per protected context and starts them; a group
 * for a context of no protection pair holds that context's table.
 */
final class ProtectionTablesUpdater implements Notifiable
{
    private final PublisherGroup group;

    ProtectionTablesUpdater(PublisherGroup group)
    {
        this.group = group;
    }

    /** A group of the tables the factory builds for each protected context of the scope's device. */
    static RunnableCallback create(Scope scope, ProtectionPairManager pairs, PublisherFactory factory)
    {
        return new PublisherGroup(scope, pairs, factory);
    }

    public final void update()
    {
        group.items.clear();
        // A table of a module's own context (no protection pair's) is its context's table.
        if (!group.context.getFramework().isProt()) {
            Object own = group.owner.createPublisher(group.context);
            if (own instanceof DeviceHandle) {
                group.items.add(own);
            }
        }
        for (Iterator i = group.parent.getNonUnitProtections().iterator(); i.hasNext();) {
            ProtectionInfo info = (ProtectionInfo) i.next();
            Object table = group.owner.createPublisher(group.context.withFramework(info.getContext()));
            if (table instanceof DeviceHandle) {
                group.items.add(table);
            }
        }
        group.run();
    }
}
