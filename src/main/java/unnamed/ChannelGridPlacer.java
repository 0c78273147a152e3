package unnamed;

/**
 * Places the channels of a link bundle on the bundle's layout grid.
 */
public interface ChannelGridPlacer
{
    /** The channel's cell, or null when the channel is not placed. */
    GridPoint resolve(PortalChannel channel);

    /** The cell beside the channel's, towards the middle of the grid (for its toggle or second label). */
    GridPoint resolveDefault(PortalChannel channel);
}
