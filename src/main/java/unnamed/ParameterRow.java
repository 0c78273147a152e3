/*
 * Builds a labelled input row: a ValueLabelWidget carrying a mnemonic, plus a ChoiceWidget placed
 * in a ToggleablePanel. Every constructor ends in the (code, value, choiceSource) one, which
 * creates the widgets. The longer chains first derive a label publisher from an ObjectDef through
 * the Scope's cached publisher, and a note publisher that is either a translated constant or a
 * rate-formatted one. They then bind that note source and a PropertyValue to the widgets. The
 * binding ties both widgets and the items panel to the property and a value source through one
 * ComponentBinder.
 */
package unnamed;

import java.util.Arrays;

import javax.swing.JComponent;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.PublisherUtils;
import portal.publishers.ResettableOperator;
import portal.publishers.TransformedPublisher;
import portal.ui.widgets.ChoiceWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.ValueLabelWidget;
import syviza.definition.ObjectDef;

public final class ParameterRow
{
  private final ToggleablePanel items = new ToggleablePanel();
  private final ValueLabelWidget inputWidget;
  private final ChoiceWidget valueWidget;
  private final ComponentBinder binder = new ComponentBinder();
  
  public ParameterRow(Scope scope, ObjectDef labelDef, ObjectDef valueDef, char code)
  {
    this(scope, labelDef, valueDef, code, false, Constant.EMPTY_STRING);
  }
  
  public ParameterRow(Scope scope, ObjectDef labelDef, ObjectDef valueDef, char code, boolean flag, Publisher source)
  {
    this(scope, labelPublisher(scope, labelDef), valueDef, code, flag, source);
  }
  
  public ParameterRow(ProtocolFactory factory, FrameworkNode node, ObjectDef labelDef, ObjectDef valueDef, char code)
  {
    this(factory, node, null, valueDef, 'M', false);
  }
  
  public ParameterRow(ProtocolFactory factory, FrameworkNode node, ObjectDef labelDef, ObjectDef valueDef, char code, boolean flag)
  {
    this(new Scope(factory, node), labelPublisher(new Scope(factory, node), labelDef), valueDef, code, flag);
  }
  
  private ParameterRow(Scope scope, Publisher labelSource, ObjectDef valueDef, char code, boolean flag)
  {
    this(scope, labelSource, valueDef, code, flag, Constant.EMPTY_STRING);
  }
  
  private ParameterRow(Scope scope, Publisher labelSource, ObjectDef valueDef, char code, boolean flag, Publisher widgetSource)
  {
    // The ExpressionNode over the scope's table for valueDef, fetched with getTableLimited and
    // cast to ResettableOperator, becomes the bound property. titleText is the initial choice, and
    // a one-element list holding helpText is the choice list. The publisher from valuePublisher
    // becomes the note source for the input widget.
    this(labelSource, valuePublisher(scope, valueDef, flag), code, new ExpressionNode((ResettableOperator)scope.getTableLimited(valueDef, 5000), ExpressionNode.helpText, ExpressionNode.titleText), ExpressionNode.titleText, new Constant(Arrays.asList(new String[] { ExpressionNode.helpText })), widgetSource);
  }
  
  public ParameterRow(Scope scope, ObjectDef valueDef, char code, boolean flag, Publisher noteSource)
  {
    this(scope, (Publisher)null, valueDef, 'G', true, noteSource);
  }
  
  /**
   * Returns null for a missing label definition, which later skips the HierarchyWatcher; otherwise
   * wraps the scope's cached publisher for the definition.
   */
  private static Publisher labelPublisher(Scope scope, ObjectDef labelDef)
  {
    if (labelDef == null) {
      return null;
    }
    Publisher publisher;
    return PublisherUtils.wrap(publisher = scope.getCachedPublisher(labelDef));
  }
  
  /**
   * Without the flag, the result is a fixed translation of valueDef's name. With it, a
   * RateSelectionModel over the scope is transformed by a StatusLabelFormatter that is given the
   * same translation. valueDef must be non-null on both paths.
   */
  private static Publisher valuePublisher(Scope scope, ObjectDef valueDef, boolean flag)
  {
    Publisher publisher;
    if (!flag)
    {
      publisher = new Constant(AttributeKeys.translateConstant(valueDef.getName(), new String[0]));
    }
    else
    {
      RateSelectionModel model = new RateSelectionModel(scope);
      String text = AttributeKeys.translateConstant(valueDef.getName(), new String[0]);
      publisher = new TransformedPublisher(model, new StatusLabelFormatter(model, text));
    }
    return publisher;
  }
  
  /**
   * The choice component goes into the items panel, and the label widget is pointed at it with
   * setLabelFor.
   */
  public ParameterRow(char code, Object value, Publisher choiceSource)
  {
    this.inputWidget = new ValueLabelWidget();
    this.inputWidget.setMnemonic(code);
    this.valueWidget = new ChoiceWidget(choiceSource, value);
    this.items.add(this.valueWidget.getComponent());
    this.inputWidget.setLabelFor(this.valueWidget.getComponent());
  }
  
  public ParameterRow(Publisher labelSource, Publisher noteSource, char code, PropertyValue property, Object value, Publisher choiceSource)
  {
    this(labelSource, noteSource, code, property, value, choiceSource, Constant.EMPTY_STRING);
  }
  
  private ParameterRow(Publisher labelSource, Publisher noteSource, char code, PropertyValue property, Object value, Publisher choiceSource, Publisher widgetSource)
  {
    // The widgets must exist before bindValue uses them, so the base constructor runs first; the
    // debug panel then attaches the property to the input component.
    this(code, value, choiceSource);
    bindValue(noteSource, property, widgetSource);
    PublisherDebugPanel.attachPublisher(this.inputWidget.getComponent(), property);
    if (labelSource != null) {
      new HierarchyWatcher(labelSource, this.items, this.valueWidget.getComponent(), this.inputWidget.getComponent());
    }
  }
  
  /**
   * Uses a constant OptionalText as the value source instead of a caller-given one.
   */
  public final void bind(Publisher source, PropertyValue property)
  {
    bindValue(source, property, new Constant(new OptionalText(true, "")));
  }
  
  /**
   * Feeds the note and value sources to the input widget and sets the property as the choice view.
   * It then attaches a group binding for both components on the shared binder, with the property
   * and value source as its dependencies.
   */
  private void bindValue(Publisher source, PropertyValue property, Publisher valueSource)
  {
    this.inputWidget.bind(source, valueSource);
    this.valueWidget.setView(property);
    this.binder.attach(new Dependency[] { property, valueSource }, this.items, ComponentBinder.bindGroup(property, valueSource, this.items, new JComponent[] { this.valueWidget.getComponent(), this.inputWidget.getComponent() }));
  }
  
  /**
   * The row's main component is the label widget's component, not the items panel.
   */
  public final JComponent getComponent()
  {
    return this.inputWidget.getComponent();
  }
  
  public final ValueLabelWidget getInputWidget()
  {
    return this.inputWidget;
  }
  
  public final JComponent getItemsPanel()
  {
    return this.items;
  }
}
