package unnamed;

import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ManagedComponent;
import wmt.common.framework.InterfaceType;
import wmt.common.framework.PhysicalLocation;
import wmt.common.gui.utilities.GridBagBuilder;

/**
 * A panel for displaying the physical locations of the definitions next to a given one.
 */
public final class PhysicalLocationPanel
    implements PanelProvider
{
    /**
     * Main UI panel.
     */
    private final JPanel panel;

    /**
     * Constructor.
     *
     * @param xa    protocol factory
     * @param fw    display location
     * @param frame the definition whose siblings are displayed
     */
    public PhysicalLocationPanel(ProtocolFactory xa, FrameworkNode fw, ProtectableComponent frame)
    {
        panel = new JPanel(new GridBagLayout());

        // Build up one view per location found among the children of the parent definition.
        FrameworkNode[] tempLocations = collectLocations(frame.getParent().getChildren());
        LocationCircuitSource[] lineCards = new LocationCircuitSource[tempLocations.length];
        for(int ii = 0; ii < tempLocations.length; ii++)
        {
            FrameworkNode location = tempLocations[ii];
            // The same attribute ids are used for every location view.
            final int[] attributes = {32, 35, 41, 44, 58, 56};
            lineCards[ii] = new LocationCircuitSource(xa, location, 2, attributes, 0);
        }

        final Scope context = new Scope(xa, fw);
        ChannelPanel view = new ChannelPanel(context, lineCards, false, wmt.common.framework.ModuleType.DEFAULT);
        panel.add(view.getPanel(), new GridBagBuilder(0, 0, (byte)0).build());
        panel.add(new FillerComponent(), new GridBagBuilder(1, 1, (byte)0).fill().build());
    }

    /**
     * Constructs an array of locations, one for every physical location of every definition in the
     * given array whose type is physical.
     *
     * @param tree definitions to inspect
     * @return an array of locations
     */
    private static FrameworkNode[] collectLocations(final ManagedComponent[] tree)
    {
        final List locations = new ArrayList();
        // Each element must be a ProtectableComponent or the cast fails.
        for(int ii = 0; ii < tree.length; ii++)
        {
            ProtectableComponent definition = (ProtectableComponent)tree[ii];
            final PhysicalLocation[] found = definition.getPhysicalLocations();
            // The non-physical check does not depend on jj; a non-physical definition adds
            // nothing, however many locations it has.
            for(int jj = 0; jj < found.length; jj++)
            {
                // Do not add non-physical types to the list.
                if(!definition.getType().isNonPhysical())
                {
                    locations.add(
                        new FrameworkNode(
                            found[jj].toContextId(),
                            definition.getDescription(ConnectionType.RING_MAIN)));
                }
            }
        }
        final FrameworkNode[] results = (FrameworkNode[])locations.toArray(new FrameworkNode[locations.size()]);

        return results;
    }

    public final JPanel getPanel()
    {
        return panel;
    }
}
