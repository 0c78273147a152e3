package unnamed;

/**
 * Told when a selection is to be applied again.
 */
interface kv
{
    void onApply();
}
