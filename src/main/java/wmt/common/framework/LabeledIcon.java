/*
 * Declares something shown as a text label paired with a Swing icon.
 */
package wmt.common.framework;

import javax.swing.Icon;

public interface LabeledIcon {
    String getText();

    Icon getIcon();
}
