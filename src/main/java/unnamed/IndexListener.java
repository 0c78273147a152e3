package unnamed;

/**
 * Told the new mnemonic index of a component.
 */
interface IndexListener {

    void onIndexChanged(int index);
}
