package portal.publishers;

import unnamed.Notifiable;

/**
  * Commits the specified item when it is invoked.
  */
final class CommitCallback implements Notifiable
{

    /**
     * Creates a new callback for the specified item.
     *
     * @param item          The item to commit.
     */
    CommitCallback (RowItem item)
    {
        this.item = item;
    } //constructor

    /**
     * The item to commit when invoked.
     */
    private RowItem item;

    /**
     * Commits the item when invoked.
     */
    public final void invoke ()
    {
        // Goes through the static commit method with the stored item.
        RowItem.commit (this.item);
    } //invoke()

} //class CommitCallback
