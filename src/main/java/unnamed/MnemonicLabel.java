/*
 * A Swing label that handles text wrapped in <html>…</html>: it underlines the first occurrence of
 * the displayed mnemonic outside any tag, and while disabled it colors the body with the Metal
 * disabled-control color. Setting the text, the enabled state or the mnemonic each re-renders the
 * label from the stored raw text.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class MnemonicLabel extends JLabel
{
    /**
     * The undecorated text; updateLabel always starts from it, so repeated updates never nest <u>
     * or <div> tags.
     */
    private String text;

    public void setText(final String text)
    {
        this.text = text;
        super.setText(text);
        updateLabel();
    }

    public void setEnabled(final boolean enabled)
    {
        super.setEnabled(enabled);
        updateLabel();
    }

    public void setDisplayedMnemonic(final int mnemonic)
    {
        super.setDisplayedMnemonic(mnemonic);
        updateLabel();
    }

    private void updateLabel()
    {
        String text = this.text;

        if (text != null && text.startsWith("<html>") && text.endsWith("</html>"))
        {
            final int keyCode = getDisplayedMnemonic();
            text = MnemonicLabel.format(text, keyCode);

            if (!isEnabled())
            {
                final Color c = MetalLookAndFeel.getControlDisabled();
                // Splits off the 6-character "<html>" and the 7-character "</html>" so the div
                // lands inside them; format never matches inside those tags, so they stay intact.
                final String[] parts = { text.substring(0, 6), text.substring(6, text.length() - 7), text.substring(text.length() - 7) };
                text = parts[0] + "<div style=\"" + "color:" + '#' + MnemonicLabel.toPaddedHex(c.getRed(), 2) + MnemonicLabel.toPaddedHex(c.getGreen(), 2) + MnemonicLabel.toPaddedHex(c.getBlue(), 2) + "\">" + parts[1] + "</div>" + parts[2];
            }
        }

        super.setText(text);
    }

    private static String format(final String htmlText, final int keyCode)
    {
        final String lowerText = htmlText.toLowerCase();
        // Matching is case-insensitive against the lowered text, but the underlined character is
        // taken from the original text, so it keeps its case.
        final char mnemonic = Character.toLowerCase((char) keyCode);

        int i = 0;
        int escapeIndex = -1;

        // find the mnemonic character outside of any tag
        for(; i < lowerText.length(); ++i)
        {
            final char ch = lowerText.charAt(i);

            if (escapeIndex >= 0)
            {
                if (ch == '>') escapeIndex = -1;
            }
            else if (mnemonic == ch)
            {
                break;
            }
            else if (ch == '<')
            {
                escapeIndex = i;
            }
        }

        if (i >= lowerText.length()) return htmlText;

        final String oldStart = htmlText.substring(0, i);
        // The pre-increment skips the matched character, so i - 1 is its index:
        // "<html>Save</html>" with mnemonic 'S' becomes "<html><u>S</u>ave</html>".
        final String oldEnd = htmlText.substring(++i);
        final String result = oldStart + "<u>" + htmlText.charAt(i - 1) + "</u>" + oldEnd;

        return result;
    }

    private static String toPaddedHex(final int value, final int pad)
    {
        // Pads each colour channel to two hex digits for #rrggbb, so 5 becomes "05".
        String result = Integer.toHexString(value);
        while(result.length() < pad)
        {
            result = "0" + result;
        }
        return result;
    }
}
