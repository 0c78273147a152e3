package portal.config.ethernet.qos;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import unnamed.PreferenceStore;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Draws a policer setting as its preset name, followed, while the policer is enabled, by its green
 * and yellow limits; other values, or no module type yet, show "...". The colours are those of the
 * three marker colours of a policer.
 */
public final class PolicerSettingRenderer implements ListCellRenderer
{
  static final Color GREEN = Color.GREEN;
  static final Color ORANGE = PortalLookAndFeel.orangeColor;
  static final Color RED = Color.RED;

  private final DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();
  private final PreferenceStore labeler;

  public PolicerSettingRenderer(PreferenceStore labeler)
  {
    this.labeler = labeler;
  }

  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    if (value instanceof PolicerSettings && labeler.getPublisher().hasValue())
    {
      PolicerSettings settings = (PolicerSettings)value;
      String text = labeler.findKeyForValue((ModuleType)labeler.getPublisher().getValue(),
                                            settings, PolicerSettings.createPredefined(), PolicerSettings.CUSTOM_NAME);
      if (settings.isEnabled())
      {
        text = text + " " + settings.getGreenText() + " " + settings.getYellowText();
      }
      JLabel label = (JLabel)defaultRenderer.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      label.setForeground(settings.isEnabled() ? (isSelected ? list.getSelectionForeground() : list.getForeground()) : RED);
      return label;
    }
    return defaultRenderer.getListCellRendererComponent(list, "...", index, isSelected, cellHasFocus);
  }
}
