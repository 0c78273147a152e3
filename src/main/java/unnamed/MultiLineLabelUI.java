/*
 * A label UI that draws text containing '\n' as several stacked lines. layoutCL splits the text,
 * sizes the text box as the widest line by the line count, places text and icon, and then shifts
 * both into the view by the label's alignment. The paint methods split the text again and draw
 * each line one font height below the last. splitLines caches its result for the last text seen,
 * so layout and painting of the same text share one array. Only single-line text is ever shortened
 * with an ellipsis.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

final class MultiLineLabelUI extends BasicLabelUI {
    static {
        // Assigns the inherited static labelUI field an instance of this class when the class is
        // initialised.
        labelUI = new MultiLineLabelUI();
    }

    /**
     * Sets iconRect and textRect for the label and returns the text to paint, which is either the
     * clipped single line or the raw text with its line breaks intact.
     */
    protected final String layoutCL(final JLabel label, final FontMetrics fontMetrics,
                                    final String rawText, final Icon icon,
                                    final Rectangle viewRect, final Rectangle iconRect,
                                    final Rectangle textRect) {
        final String[] lines = this.splitLines(rawText);
        final int verticalAlignment = label.getVerticalAlignment();
        int horizontalAlignment = label.getHorizontalAlignment();
        final int verticalTextPosition = label.getVerticalTextPosition();
        int horizontalTextPosition = label.getHorizontalTextPosition();
        final int gap = label.getIconTextGap();
        final boolean leftToRight = label == null || label.getComponentOrientation().isLeftToRight();
        // Resolve LEADING (10) and TRAILING (11) to LEFT (2) or RIGHT (4)
        switch (horizontalAlignment) {
            case 10: {
                horizontalAlignment = (leftToRight ? 2 : 4);
                break;
            }
            case 11: {
                horizontalAlignment = (leftToRight ? 4 : 2);
                break;
            }
        }
        switch (horizontalTextPosition) {
            case 10: {
                horizontalTextPosition = (leftToRight ? 2 : 4);
                break;
            }
            case 11: {
                horizontalTextPosition = (leftToRight ? 4 : 2);
                break;
            }
        }
        if (icon != null) {
            iconRect.width = icon.getIconWidth();
            iconRect.height = icon.getIconHeight();
        }
        else {
            iconRect.width = (iconRect.height = 0);
        }
        // Null, zero-length or single empty-line text counts as empty and gets a zero-size text
        // box.
        final boolean textIsEmpty = lines == null || lines.length == 0 || (lines.length == 1 && (lines[0] == null || lines[0].equals("")));
        String clippedText = "";
        if (textIsEmpty) {
            textRect.height = 0;
            textRect.width = 0;
        }
        else {
            int textWidth = 0;
            for (final String line : lines) {
                textWidth = Math.max(textWidth, SwingUtilities.computeStringWidth(fontMetrics, line));
            }
            // Height is one font height per line; three lines with a font height of 16 give a
            // 48-pixel box.
            final Dimension textDimension = new Dimension(textWidth, fontMetrics.getHeight() * lines.length);
            textRect.width = textDimension.width;
            textRect.height = textDimension.height;
        }
        // The icon-text gap applies only when both an icon and text are present.
        final int realGap = (textIsEmpty || icon == null) ? 0 : gap;
        if (!textIsEmpty) {
            // A text position of CENTER (0) lets the text use the full view width; any other
            // position leaves room for the icon and the gap.
            final int availableWidth = (horizontalTextPosition == 0) ? viewRect.width : (viewRect.width - (iconRect.width + realGap));
            // Only a single line is shortened with an ellipsis
            if (textRect.width > availableWidth && lines.length == 1) {
                final String clip = "...";
                // Starts from the width of "..." and adds characters until the total passes the
                // available width. nChars then indexes the first character that does not fit. With
                // 50 pixels available, an ellipsis 9 wide and characters 8 wide, the sixth
                // character brings the total to 57, so five characters plus "..." are kept at 49
                // pixels.
                int totalWidth = SwingUtilities.computeStringWidth(fontMetrics, clip);
                int nChars;
                for (nChars = 0; nChars < lines[0].length(); ++nChars) {
                    totalWidth += fontMetrics.charWidth(lines[0].charAt(nChars));
                    if (totalWidth > availableWidth) {
                        break;
                    }
                }
                clippedText = lines[0].substring(0, nChars) + clip;
                textRect.width = SwingUtilities.computeStringWidth(fontMetrics, clippedText);
            }
        }
        // Vertical text position TOP (1) puts the text above a centred icon or level with the
        // icon's top. CENTER (0) centres the text on the icon. BOTTOM puts it below a centred icon
        // or aligns its bottom with the icon's bottom.
        if (verticalTextPosition == 1) {
            if (horizontalTextPosition == 0) {
                textRect.y = -(textRect.height + realGap);
            }
            else {
                textRect.y = 0;
            }
        }
        else if (verticalTextPosition == 0) {
            textRect.y = iconRect.height / 2 - textRect.height / 2;
        }
        else if (horizontalTextPosition == 0) {
            textRect.y = iconRect.height + realGap;
        }
        else {
            textRect.y = iconRect.height - textRect.height;
        }
        // LEFT (2) places the text before the icon, CENTER (0) centres it on the icon, and any
        // other value places it after the icon plus the gap.
        if (horizontalTextPosition == 2) {
            textRect.x = -(textRect.width + realGap);
        }
        else if (horizontalTextPosition == 0) {
            textRect.x = iconRect.width / 2 - textRect.width / 2;
        }
        else {
            textRect.x = iconRect.width + realGap;
        }
        // Takes the union of the icon and text boxes, so the pair is aligned as one block;
        // iconRect's incoming x and y serve as its origin.
        final int labelRectX2 = Math.min(iconRect.x, textRect.x);
        final int labelRectWidth = Math.max(iconRect.x + iconRect.width, textRect.x + textRect.width) - labelRectX2;
        final int labelRectY2 = Math.min(iconRect.y, textRect.y);
        final int labelRectHeight = Math.max(iconRect.y + iconRect.height, textRect.y + textRect.height) - labelRectY2;
        int dY;
        // TOP (1) aligns the block's top with the view, CENTER (0) centres it, and any other value
        // aligns its bottom.
        if (verticalAlignment == 1) {
            dY = viewRect.y - labelRectY2;
        }
        else if (verticalAlignment == 0) {
            dY = viewRect.y + viewRect.height / 2 - (labelRectY2 + labelRectHeight / 2);
        }
        else {
            dY = viewRect.y + viewRect.height - (labelRectY2 + labelRectHeight);
        }
        int dX;
        if (horizontalAlignment == 2) {
            dX = viewRect.x - labelRectX2;
        }
        else if (horizontalAlignment == 4) {
            dX = viewRect.x + viewRect.width - (labelRectX2 + labelRectWidth);
        }
        else {
            dX = viewRect.x + viewRect.width / 2 - (labelRectX2 + labelRectWidth / 2);
        }
        // The same offset moves text and icon, which keeps their relative placement computed
        // above.
        textRect.x += dX;
        textRect.y += dY;
        iconRect.x += dX;
        iconRect.y += dY;
        // Raw text keeps its line breaks, so the paint methods can split it again.
        return clippedText.equals("") ? rawText : clippedText;
    }

    /**
     * The displayed mnemonic is passed to the first line only; later lines are drawn without an
     * underline.
     */
    protected final void paintEnabledText(final JLabel label, final Graphics graphics, final String text, final int x, final int y) {
        final int mnemonicIndex = label.getDisplayedMnemonic();
        graphics.setColor(label.getForeground());
        this.drawMultiLineText(graphics, text, mnemonicIndex, x, y);
    }

    protected final void paintDisabledText(final JLabel label, final Graphics graphics, final String text, final int x, final int y) {
        final int mnemonicIndex = label.getDisplayedMnemonic();
        // Disabled text is drawn in a darker shade of the background colour.
        graphics.setColor(label.getBackground().darker());
        this.drawMultiLineText(graphics, text, mnemonicIndex, x, y);
    }

    private void drawMultiLineText(final Graphics graphics, final String text, final int mnemonicIndex, final int x, final int y) {
        // Text without '\n' is drawn in one call with the mnemonic underline.
        if (text.indexOf(10) == -1) {
            BasicGraphicsUtils.drawString(graphics, text, mnemonicIndex, x, y);
        }
        else {
            final String[] lines = this.splitLines(text);
            final int lineHeight = graphics.getFontMetrics().getHeight();
            BasicGraphicsUtils.drawString(graphics, lines[0], mnemonicIndex, x, y);
            // y is the baseline of the first line; with a line height of 16 and y of 20, the
            // second line's baseline is at 36.
            for (int i = 1; i < lines.length; ++i) {
                graphics.drawString(lines[i], x, y + i * lineHeight);
            }
        }
    }

    // Splits on '\n', caching the result for the last text seen
    private String[] splitLines(final String text) {
        // Null text yields null, which layoutCL treats as empty.
        if (text == null) {
            return null;
        }
        // Returns the same cached array instance for repeated text, so callers must not modify it.
        if (text.equals(this.lastText)) {
            return this.lastLines;
        }
        this.lastText = text;
        int newLineCount = 0;
        for (int textLen = text.length(), i = 0; i < textLen; ++i) {
            if (text.charAt(i) == '\n') {
                ++newLineCount;
            }
        }
        // The array is sized by '\n' count; each '\n' delimiter moves to the next slot, and
        // slots for empty lines keep "", so "a\n\nb" gives "a", "" and "b".
        this.lastLines = new String[newLineCount + 1];
        Arrays.fill(this.lastLines, "");
        // Delimiters are returned as tokens, so each '\n' advances the slot; a trailing newline in
        // "a\n" leaves a final "" and gives "a" and "".
        final StringTokenizer lineTokenizer = new StringTokenizer(text, "\n", true);
        int index = 0;
        while (lineTokenizer.hasMoreTokens()) {
            final String token = lineTokenizer.nextToken();
            if (token.equals("\n")) {
                ++index;
            }
            else {
                this.lastLines[index] = token;
            }
        }
        return this.lastLines;
    }

    /**
     * Cache of the last text split and its lines, shared by layout and painting.
     */
    private String lastText;
    private String[] lastLines;
}
