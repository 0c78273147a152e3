/*
 * A JMenu whose keyboard mnemonic is set at construction.
 */
package unnamed;

import javax.swing.JMenu;

public final class MnemonicMenu extends JMenu
{
    public MnemonicMenu(String name, char mnemonic) {
        super(name);
        super.setMnemonic(mnemonic);
    }
}
