/*
 * Turns a small HTML-like string into rows of labels inside a GridBagLayout panel. tokenize splits
 * the text into tags and words. The constructor walks the tokens: text between a and /a becomes
 * clickable link labels, br starts a new FlowLayout row, and every word gets its own html label.
 * The labels are kept in a list, so the font and colour setters can reach all of them.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.WaitCursorManager;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class HtmlLabelPanel {
   private final FlowLayout rowLayout;
   private final JPanel container;
   private final List labels;
   /**
    * The next free grid row; after construction it equals the number of rows, which the icon
    * constructor uses as its span.
    */
   private int rowCount;

   public HtmlLabelPanel(String html, ImageIcon icon, int reserved) {
      this(html);
      // The icon is added after all rows exist, so it spans every row in column 0, beside the text
      // in column 1.
      this.container.add(new JLabel(icon), (new GridBagBuilder(0, 0, (byte)0)).setSpan(1, this.rowCount).setInsets(0, 0, 0, 3).getConstraints());
   }

   public HtmlLabelPanel(String html) {
      this.rowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
      this.container = new JPanel(new GridBagLayout());
      this.labels = new ArrayList();
      this.rowCount = 0;
      this.container.setOpaque(false);
      List tokens = tokenize(html);
      // Non-null only between an a tag and its /a; other tags such as b are dropped.
      String href = null;
      JPanel row = this.newRow();

      for(String token : (List<String>)tokens) {
         TagAttributes part;
         if((part = new TagAttributes(token)).isTag()) {
            if(part.getName().equals("a")) {
               href = part.getAttribute("href");
            } else if(part.getName().equals("/a")) {
               href = null;
            } else if(part.getName().equals("br")) {
               this.addRow(row);
               row = this.newRow();
            }
         } else if(href == null) {
            // Each word gets its own label, so a FlowLayout row can wrap between words.
            row.add(this.newLabel(part.toString()));
         } else {
            // The word is wrapped in an anchor with an empty target, so it renders in link style.
            // The real href goes to the tooltip and to the click listener.
            JLabel link = this.newLabel((new StringBuffer()).append("<a href=''>").append(part).append("</a>").toString());
            link.setOpaque(false);
            link.setToolTipText(href);
            WaitCursorManager.setCursor(link, PortalLookAndFeel.handCursor);
            link.addMouseListener(new UrlClickListener(this, href));
            row.add(link);
         }
      }

      // A trailing row is added only when it holds labels. For example, text ending in br leaves
      // no empty last row.
      if(row.getComponentCount() != 0) {
         this.addRow(row);
      }
   }

   private JPanel newRow() {
      JPanel row;
      (row = new JPanel(this.rowLayout)).setOpaque(false);
      return row;
   }

   private JLabel newLabel(String html) {
      JLabel label = new JLabel((new StringBuffer()).append("<html>").append(html).append("</html>").toString());
      this.labels.add(label);
      return label;
   }

   private void addRow(JPanel row) {
      // The post-increment places the row at the current count and then advances it.
      this.container.add(row, (new GridBagBuilder(1, this.rowCount++, (byte)0)).getConstraints());
   }

   public final JPanel getComponent() {
      return this.container;
   }

   // Splits the text into tags and words, each word keeping its trailing space.
   public static List tokenize(String text) {
      List tokens = new ArrayList();
      int start = 0;

      // Traced on "a <b>c": the space emits "a ", '<' at i=2 starts a tag, '>' emits "<b>", and
      // the tail adds "c". An empty string gives an empty list, and an unclosed tag ends up in the
      // final token.
      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         if(text.charAt(start) == '<') {
            if(c == '>') {
               tokens.add(text.substring(start, i + 1));
               start = i + 1;
            }
         } else if(c == ' ') {
            tokens.add(text.substring(start, i + 1));
            start = i + 1;
         } else if(c == '<') {
            tokens.add(text.substring(start, i));
            start = i;
         }
      }

      if(start != text.length()) {
         tokens.add(text.substring(start));
      }

      return tokens;
   }

   public final void setLabelFont(Font font) {
      for(JLabel label : (List<JLabel>)this.labels) {
         label.setFont(font);
      }
   }

   public final void setLabelForeground(Color color) {
      for(JLabel label : (List<JLabel>)this.labels) {
         label.setForeground(color);
      }
   }

   public final void setOpaque(boolean opaque) {
      this.container.setOpaque(opaque);
   }

   public final void setBackground(Color color) {
      this.container.setBackground(color);
   }
}
