package unnamed;

/**
 * Told when the text of a document it watches changes.
 */
interface TextChangeHandler
{
    void textChanged();
}
