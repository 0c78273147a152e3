/*
 * Hands out keyboard mnemonics to labels, buttons, check boxes and radio buttons so that no two
 * share one, treating letters case-insensitively. The mnemonics of the main frame's top-level
 * menus are reserved first. Each registered component gets a ValueUpdater that applies its
 * mnemonic. reset clears the reserved set, re-reserves the menus and re-applies the updaters of
 * components that are currently showing.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

public final class MnemonicManager {
   private Set usedMnemonics = new HashSet();
   private WeakHashMap mnemonicBindings = new WeakHashMap();

   public MnemonicManager() {
      this.reserveMenuMnemonics();
   }

   public MnemonicManager(MnemonicManager priorManager) {
      this();
      MnemonicManager _self = priorManager;
      MnemonicManager _target = this;
      // Starts from the menu mnemonics, then adds every mnemonic the prior manager had reserved;
      // that manager's component bindings are not carried over.
      usedMnemonics.addAll(_self.usedMnemonics);
   }

   private void reserveMenuMnemonics() {
      JFrame frame;
	  if((frame = MainFrame.getInstance()) != null) {
		 JFrame _self = frame;
		 MnemonicManager _target = this;
		 JMenuBar menuBar;
         if((menuBar = _self.getJMenuBar()) != null) {
            JMenuBar menuBar1 = menuBar;
            MnemonicManager _self1 = _target;
            for(int i = 0; i < menuBar1.getMenuCount(); ++i) {
               JMenuItem item;
			   if((item = menuBar1.getMenu(i)) != null) {
				  JMenuItem _self2 = item;
                  MnemonicManager _target1 = _self1;
                  _target1.reserve(_self2.getMnemonic());
               }
            }
         }
      }
   }

   public final void reserve(int mnemonic) {
      usedMnemonics.add(new Integer(MnemonicManager.normalizeMnemonic(mnemonic)));
   }

   final boolean isReserved(int mnemonic) {
      // Values with bits above the low 16, or that are not a letter or digit, count as reserved,
      // so they are never handed out as a free choice.
      return mnemonic >> 16 == 0 && Character.isLetterOrDigit((char)mnemonic)?
            usedMnemonics.contains(new Integer(MnemonicManager.normalizeMnemonic(mnemonic))):
            true;
   }

   static int normalizeMnemonic(int mnemonic) {
      // Maps ASCII 'a'..'z' (97..122) to 'A'..'Z' by subtracting 32, so 'm' (109) becomes 'M'
      // (77); other values pass unchanged.
      return mnemonic >= 97 && mnemonic <= 122? mnemonic - 32 : mnemonic;
   }

   public final void registerLabel(JLabel label, int mnemonic) {
      int currentMnemonic = label.getDisplayedMnemonic();
      // Frees the label's current mnemonic before binding, so re-registering a label can reuse its
      // own key.
      usedMnemonics.remove(new Integer(MnemonicManager.normalizeMnemonic(currentMnemonic)));
      bind(label, new ValueUpdater(this, label, label.getText(), mnemonic,
            new LabelMnemonicSetter(this, label), true));
   }

   public final void registerButton(JButton button, int mnemonic) {
      bind(button, new ValueUpdater(this, button, button.getText(), mnemonic,
            new ButtonMnemonicSetter(this, button), true));
   }

   public final void registerCheckBox(JCheckBox checkBox, int mnemonic, boolean persisted) {
      bind(checkBox, new ValueUpdater(this, checkBox, checkBox.getText(), mnemonic,
            new CheckBoxMnemonicSetter(this, checkBox), persisted));
   }

   public final void registerRadioButton(JRadioButton radioButton, int mnemonic) {
      bind(radioButton, new ValueUpdater(this, radioButton, radioButton.getText(), mnemonic,
            new RadioButtonMnemonicSetter(this, radioButton), true));
   }

   private void bind(JComponent component, ValueUpdater mp) {
      // The client property gives the component a strong reference to its updater, which keeps the
      // weak reference in mnemonicBindings alive as long as the component lives; the WeakHashMap
      // entry goes away once the component is collected.
      component.putClientProperty(this, mp);
      mnemonicBindings.put(component, new WeakReference<ValueUpdater>(mp));
	  mp.apply();
   }

   public final void reset() {
      usedMnemonics.clear();
      this.reserveMenuMnemonics();
      for (WeakReference<ValueUpdater> ref : (Collection<WeakReference<ValueUpdater>>) mnemonicBindings.values()) {
         ValueUpdater mp = ref.get();
         // Components that are not on screen are skipped and keep their old mnemonic until a later
         // reset.
         if (mp != null && mp.getComponent().isShowing()) {
            mp.apply();
         }
      }
   }

   // picks and reserves a free mnemonic for the text; returns 0 if none is left
   final int assignMnemonic(String text, int mnemonic, boolean strict) {
      if (mnemonic != 0) {
         int normalized = normalizeMnemonic(mnemonic);
         if (!isReserved(normalized)) {
            // A free requested mnemonic is kept even when it does not occur in the text; in strict
            // mode that only prints a warning.
            if (text.toUpperCase().indexOf(normalized) == -1 && strict) {
               System.err.println(AttributeKeys.mnemonicNotInTextPrefix.toText(false, new String[0])
                     + (char) normalized
                     + AttributeKeys.mnemonicNotInTextSeparator.toText(false, new String[0])
                     + text + "'");
            }
            reserve(normalized);
            return normalized;
         }
         // When strict is false, a mnemonic that is already taken is still returned unchanged.
         if (!strict) {
            return normalized;
         }
         for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Falls back to the first free letter or digit of the text. That character is returned
            // as it appears in the text, possibly lowercase, while the reserved set holds its
            // uppercase form.
            if (!isReserved(ch)) {
               reserve(ch);
               if (normalized != -1 && normalized != 0) {
                  System.err.println(AttributeKeys.mnemonicReplacedPrefix.toText(false, new String[0])
                        + (char) normalized
                        + AttributeKeys.mnemonicTextSeparator.toText(false, new String[0])
                        + text
                        + AttributeKeys.mnemonicReplacementSeparator.toText(false, new String[0])
                        + (char) normalizeMnemonic(ch) + "'");
               }
               return ch;
            }
         }
         System.err.println(AttributeKeys.mnemonicUnavailablePrefix.toText(false, new String[0])
               + (char) normalized
               + AttributeKeys.mnemonicTextSeparator.toText(false, new String[0])
               + text + "'");
      }
      return 0;
   }
}
