/*
 * Contract for an indicator shown as title, value and unit components on a panel, with activity
 * and visibility state and a model accessor for its data.
 */
package wmt.common.components;

import java.awt.Component;

import javax.swing.JComponent;

import unnamed.ComponentView;

import wmt.common.framework.NamedModel;

public interface IndicatorComponent
    extends ComponentView, NamedModel
{
    Component getTitleComponent();

    Component getValueComponent();

    Component getUnitComponent();

    boolean isActive();

    String getLabel(int i);

    boolean isVisible();

    ModelAccessor getModel();

    JComponent getPanel();
}
