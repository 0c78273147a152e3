/*
 * Builds an HTML tooltip from five arguments in a fixed order (availability, name, emphasis flag,
 * detail text, count) and toggles the port table panel's visibility as a side effect. When
 * unavailable, it hides the panel and returns a plain message; otherwise it shows the panel and
 * assembles the bold emphasis, the name, a count sentence and, for positive counts, the detail
 * text.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.Messages;

final class TooltipText implements ExpressionFunction {
   private PortTablePanel panel;

   TooltipText(PortTablePanel panel) {
      this.panel = panel;
   }

   public final Object evaluate(Publisher[] args) {
      // args[0] must be a non-null Boolean; unboxing null throws.
      boolean available = (Boolean) args[0].getValue();
      // Only args[0] is read on this path, so the other arguments may be unset.
      if (!available) {
         this.panel.panel.setVisible(false);
         return Messages.TOOLTIP_UNAVAILABLE.format(false, new String[0]);
      }

      this.panel.panel.setVisible(true);
      String name = (String) args[1].getValue();
      boolean emphasized = (Boolean) args[2].getValue();
      String detail = (String) args[3].getValue();
      Decimal count = (Decimal) args[4].getValue();
      StringBuffer text;
      (text = new StringBuffer()).append("<html>");
      if (emphasized) {
         text.append(new StringBuffer().append("<b>").append(Messages.TOOLTIP_EMPHASIS.format(false, new String[0])).append("</b>").toString());
      }

      text.append(Messages.TOOLTIP_PREFIX.format(false, new String[0]));
      text.append(name);
      StringBuffer countText = new StringBuffer().append(". ").append(Messages.TOOLTIP_COUNT_INTRO.format(false, new String[0])).append(" ");
      String noun;
      // Example: a count of 1 picks the singular noun, while 0 or 2 pick the plural.
      if (count.intValue() == 1) {
         noun = Messages.ITEM_SINGULAR.format(false, new String[0]);
      } else {
         noun = Messages.ITEM_PLURAL.format(false, new String[0]);
      }

      countText = countText.append(noun).append(" ").append(Messages.TOOLTIP_COUNT_LINK.format(false, new String[0])).append(" ").append(count).append(" ").append(Messages.TOOLTIP_COUNT_SUFFIX.format(false, new String[0]));
      text.append(countText.toString());
      // A zero or negative count omits the detail text.
      if (count.intValue() > 0) {
         text.append(new StringBuffer().append(" ").append(Messages.TOOLTIP_DETAIL_PREFIX.format(false, new String[0])).append(" ").append(detail).append(" ").append(Messages.TOOLTIP_DETAIL_SUFFIX.format(false, new String[0])).toString());
      }

      text.append("</html>");
      return text.toString();
   }
}
