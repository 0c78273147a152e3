/*
 * Builds a labelled indicator as a JLabel that shows an icon made by RoundedSwatchIcon, which is
 * handed this widget. The publisher-taking constructor binds that label to the source through a
 * ComponentBinder, with a BooleanLabelUpdater doing the updates. The no-argument constructor binds
 * nothing and leaves both texts empty.
 */
package portal.ui.widgets;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import portal.publishers.Publisher;

public final class BooleanWidget implements Widget
  {
   final JLabel label;
   private ComponentBinder updater;
   Color color;
   private Icon icon;
   static final Color idleColor = Color.LIGHT_GRAY;
   /**
    * Derived by darkening a fixed colour once, when the class is initialised.
    */
   static final Color activeColor = new Color(0x16e60e).darker();
   static final Color warnColor = new Color(0x9c7d5d);
   String onText;
   String offText;

   public BooleanWidget()
  {
   this.updater = new ComponentBinder();
   this.icon = new RoundedSwatchIcon(this);
   
   this.onText = "";
   this.offText = "";
   this.label = new JLabel(null, this.icon,
                           SwingConstants.LEFT);
   
   this.label.setIconTextGap(2);
   this.label.setName("boolean");
   // Setting each size to its current computed value pins it, so later text or icon changes no
   // longer alter what the label reports to layouts.
   this.label.setMinimumSize(this.label.getMinimumSize());
   this.label.setPreferredSize(this.label.getPreferredSize());
  }

   public BooleanWidget(Publisher source, String onText, String offText)
    {
     this.updater = new ComponentBinder();
     this.icon = new RoundedSwatchIcon(this);
     this.onText = onText;
     this.offText = offText;
     label = new JLabel(null, icon, SwingConstants.LEFT);
     label.setIconTextGap(2);
     label.setName("boolean"); //$NON-NLS-1$
     label.setMinimumSize(label.getMinimumSize());
     label.setPreferredSize(label.getPreferredSize());
     // Attached last, once the label and texts exist, so the updater has them on every later
     // notification.
     updater.attach(source, label, new BooleanLabelUpdater(this, source));
    }

   public final JComponent getComponent()
    {
     return label;
    }
  }
