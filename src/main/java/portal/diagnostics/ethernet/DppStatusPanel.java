/*
 * Builds a Swing panel that summarizes a DPP link for one channel: a header showing the
 * aggregation key, then a two-column grid of labels and live values for end-to-end link status,
 * virtual port count, DPP, RAC and DAC. Each value comes from a publisher resolved by a
 * ServiceResolver and is bound to its widget when the panel is built. A small opaque JLabel gets
 * its color and tooltip from LinkStatusIndicatorUpdater, which is wired to the device IP
 * publisher. Two static helpers load Properties from a file or a classpath resource and return
 * null on failure.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;
import portal.publishers.Constant;
import portal.publishers.OperationPublisher;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;

import unnamed.ServiceResolver;
import unnamed.UnitValueFormatter;
import unnamed.SpacerPanel;
import unnamed.ConcatenationOperator;
import unnamed.PortalChannel;
import unnamed.Scope;
import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.Container2;
import unnamed.LocalizedString;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public class DppStatusPanel {

  private Container2 panel;
  private ServiceResolver model;

  /**
   * The panel is created before the emptiness check, so getComponent still returns a component
   * when the resolver has nothing to show; in that case the panel stays empty and gets no
   * background.
   */
  public DppStatusPanel(Scope parent, PortalChannel channel) {
    panel = new Container2(new GridBagLayout());
    model = new ServiceResolver(parent, channel);

    if (model.isEmpty()) return;

    Publisher status = model.getStatus();
    Publisher aggregationKey = model.getAggregationKey();
    Publisher virtualPortCount = model.getVirtualPortCount();
    Publisher dpp = model.getDpp();
    Publisher deviceIp = model.getDeviceIp();
    Publisher racVid = model.getRacVid();
    Publisher racIp = model.getRacIp();
    Publisher dacVid = model.getDacVid();
    Publisher dacIp = model.getDacIp();

    LocalizedString ipModeFailure = AttributeKeys.endToEndStatus;
    ValueLabelWidget endToEndLabel = new ValueLabelWidget(ipModeFailure.toText(false));

    JLabel linkStatusIndicator = new JLabel();
    // The label must be opaque, or the background color that LinkStatusIndicatorUpdater sets would
    // not be painted.
    linkStatusIndicator.setOpaque(true);
    linkStatusIndicator.setIcon(ModuleType.DEFAULT.getIcon3());
    linkStatusIndicator.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    Notifiable updateCommand = new LinkStatusIndicatorUpdater(this, deviceIp, linkStatusIndicator);
    ComponentBinder binder = new ComponentBinder();
    // The binder gets the deviceIp publisher, the indicator and the updater; the updater itself
    // reads deviceIp to choose the color and tooltip.
    binder.bind(deviceIp, linkStatusIndicator, updateCommand);

    ValueLabelWidget portCountLabel = new ValueLabelWidget(UnitValueFormatter.of(virtualPortCount));
    ValueLabelWidget dppLabel = new ValueLabelWidget(UnitValueFormatter.of(dpp));
    // RAC and DAC values are each rendered by VlanIpLabelOperation from an IP and VLAN id
    // publisher pair, under the given prefix text.
    ValueLabelWidget dacLabel = new ValueLabelWidget(
      new OperationPublisher(new VlanIpLabelOperation("DAC", dacIp, dacVid)));
    ValueLabelWidget racLabel = new ValueLabelWidget(new OperationPublisher(new VlanIpLabelOperation("RAC", racIp, racVid)));

    Container2 headerRow = new Container2(new GridBagLayout());
    Publisher[] headerSources = {aggregationKey};
    List headerParts = new ArrayList();
    headerParts.add(new Constant("DPP -"));
    // headerParts ends up as [Constant "DPP -", aggregationKey], in that order, for concatenation.
    headerParts.addAll(Arrays.asList(headerSources));
    // toArray receives a one-slot Publisher array, but the list holds two items, so Java allocates
    // a new Publisher[2] of the same runtime type; that is why the cast to Publisher[] succeeds.
    // Every item in the list must therefore be a Publisher.
    headerRow.add(new ValueLabelWidget(ConcatenationOperator.of((Publisher[]) headerParts.toArray(headerSources))).getComponent(),
      new GridBagBuilder(0, 0).expandHorizontal().setAnchorNorthWest().getConstraints());

    Container2 labelGrid = new Container2(new GridBagLayout());
    // Label cells in column 0 get a 6-pixel right inset that separates them from the values in
    // column 1; rows 0, 1, 3 and 4 set it, row 2 does not.
    labelGrid.add(endToEndLabel.getComponent(), new GridBagBuilder(0, 0).setInsets(0, 0, 0, 6).getConstraints());
    labelGrid.add(linkStatusIndicator, new GridBagBuilder(1, 0).setAnchorWest().getConstraints());
    labelGrid.add(new ValueLabelWidget(AttributeKeys.virtualPortCount.toText(false)).getComponent(), new GridBagBuilder(0, 1).setInsets(0, 0, 0, 6).getConstraints());
    labelGrid.add(portCountLabel.getComponent(), new GridBagBuilder(1, 1).getConstraints());
    labelGrid.add(new ValueLabelWidget(AttributeKeys.dpp.toText(false)).getComponent(), new GridBagBuilder(0, 2).getConstraints());
    labelGrid.add(dppLabel.getComponent(), new GridBagBuilder(1, 2).getConstraints());
    labelGrid.add(new ValueLabelWidget(AttributeKeys.rac.toText(false)).getComponent(), new GridBagBuilder(0, 3).setInsets(0, 0, 0, 6).getConstraints());
    labelGrid.add(racLabel.getComponent(), new GridBagBuilder(1, 3).getConstraints());
    labelGrid.add(new ValueLabelWidget(AttributeKeys.dac.toText(false)).getComponent(), new GridBagBuilder(0, 4).setInsets(0, 0, 0, 6).getConstraints());
    labelGrid.add(dacLabel.getComponent(), new GridBagBuilder(1, 4).getConstraints());

    panel.add(headerRow, new GridBagBuilder(0, 0).fillVerticalExpandHorizontal().getConstraints());
    panel.add(labelGrid, new GridBagBuilder(0, 1).expandHorizontal().getConstraints());
    // The spacer in row 2 has 160 pixels of horizontal internal padding, which widens the panel's
    // single column by at least that amount.
    panel.add(new SpacerPanel(), new GridBagBuilder(0, 2).setInternalPadding(160, 0).getConstraints());
    // HierarchyWatcher receives the status publisher and the panel; the instance is not kept here.
    new HierarchyWatcher(status, panel);

    // This runs last, so every child added above gets the panel background. It also overwrites the
    // indicator's background until LinkStatusIndicatorUpdater sets it again.
    ComponentUtils.setBackgroundRecursively(panel, PortalLookAndFeel.getPanelBackground());
  }

  public final JComponent getComponent() {
    return panel;
  }

  /**
   * This constructor leaves panel and model null, so getComponent returns null on an instance
   * built this way.
   */
  public DppStatusPanel() {
  }

  /**
   * Any exception, including a missing file, is caught and turned into a null return, so callers
   * must check for null.
   */
  public static Properties loadProperties(String filePath) {
    try {
      InputStream input = new FileInputStream(new File(filePath));
      return readProperties(input);
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * The resource is looked up through the given class's class loader. A missing resource gives a
   * null stream, the load then throws, and the method returns null.
   */
  public static Properties loadProperties(String resourcePath, Class loader) {
    try {
      InputStream input = loader.getClassLoader().getResourceAsStream(resourcePath);
      return readProperties(input);
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Closes the stream after the load, whether or not the load succeeds.
   */
  private static Properties readProperties(InputStream input) throws IOException {
    Properties props = new Properties();
    try {
      props.load(input);
    } finally {
      input.close();
    }
    return props;
  }

}
