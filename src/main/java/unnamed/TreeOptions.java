package unnamed;

/**
 * How a tree view shows its model: whether the root node is shown.
 */
public final class TreeOptions
{
    private final boolean rootVisible;

    public TreeOptions(boolean rootVisible)
    {
        this.rootVisible = rootVisible;
    }

    public boolean isRootVisible()
    {
        return rootVisible;
    }
}
