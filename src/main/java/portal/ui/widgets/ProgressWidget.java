/*
 * Builds a labelled JProgressBar with a ValueLabelWidget indicator to its right, and ties them to
 * usage publishers. updateAll and updateSummary each build a set of derived publishers and end in
 * updateProgress. updateProgress binds the indicator to a status source and attaches a
 * ThresholdBarUpdater to the two side sources and the usage source. Until then reset leaves the
 * bar empty and the label disabled.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import portal.publishers.ConditionalPublisher;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.AndOperator;
import unnamed.AttributeKeys;
import unnamed.LocalizedString;
import unnamed.PublisherDebugPanel;
import unnamed.RateCheckOperator;
import unnamed.SumFunction;

import wmt.common.framework.BitRateType;

/**
 * A progress bar widget with a label on the left and a status indicator on the right.
 */
public final class ProgressWidget implements Widget
{
  final JPanel panel;
  private final JPanel bottomPanel;
  final JLabel label;
  private final ValueLabelWidget indicator;
  final JProgressBar progressBar;
  private final ComponentBinder updater;

  public ProgressWidget (LocalizedString labelText)
  {
    this (labelText.getKey ());
  }

  /**
   * Creates a progress bar with a label on the left and indicator on the right.
   * @param	labelKey	The resource key of the label text
   */
  public ProgressWidget (String labelKey)
  {
    panel = new JPanel (new BorderLayout (6, 6));
    bottomPanel = new JPanel (new BorderLayout (6, 6));
    label = new JLabel ();
    indicator = new ValueLabelWidget ();
    progressBar = new JProgressBar ();
    updater = new ComponentBinder ();
    panel.add (label, BorderLayout.WEST);
    panel.add (bottomPanel, BorderLayout.CENTER);
    bottomPanel.add (progressBar, BorderLayout.CENTER);
    // The label text comes from the resource key's constant, formatted with no arguments.
    label.setText (AttributeKeys.getConstant (labelKey).format (false, new String[0]));
    bottomPanel.add (indicator.getComponent (), BorderLayout.EAST);
    progressBar.setStringPainted (true);
    // Called once here so the widget starts cleared before any source is attached.
    reset ();
  }

  public final void updateAll
    (Publisher leftChannels, Publisher leftRate, Publisher rightChannels,
      Publisher rightRate, Publisher e1RateSelector)
  {
    // Each side's usage sums its rate and its channels, offset as buildUsageSource does.
    Publisher leftUsage = buildUsageSource (leftChannels, leftRate,
      e1RateSelector);
    Publisher rightUsage = buildUsageSource (rightChannels, rightRate,
      e1RateSelector);
    Publisher tdmUsage = AttributeKeys.createNode ("TDM_USEAGE", //$NON-NLS-1$
    leftChannels, rightChannels);
    Publisher waysideUsage = AttributeKeys.createNode (
      "TDM_WAYSIDE_USEAGE", leftChannels, leftRate, rightChannels,
        rightRate);
    // The status source combines a check that both rates pass RateCheckOperator with the TDM and
    // wayside usage nodes as its two branches.
    ConditionalPublisher maxPortsExpression = new ConditionalPublisher (
      new OperationExpression (new AndOperator (),
        new OperationExpression (new RateCheckOperator (), leftRate),
        new OperationExpression (new RateCheckOperator (), rightRate)),
        tdmUsage, waysideUsage);
    Publisher ethernetUsage = AttributeKeys.createNode (
      "ETH_MBPS_USEAGE", leftUsage, rightUsage); //$NON-NLS-1$
    // Ethernet usage drives the bar, and the conditional publisher drives the indicator.
    updateProgress (leftUsage, rightUsage, ethernetUsage,
      maxPortsExpression);
  }

  public final void updateSummary (Publisher leftChannels,
    Publisher rightChannels, Publisher offsetSource, Publisher unitSource)
  {
    // Turns the unit source into a unit name, which feeds the TDM-only usage node.
    final Publisher unitName = new OperationExpression (
      new UnitNameValue (this, unitSource), unitSource);
    Publisher leftUsage = OffsetValue.create (leftChannels, offsetSource);
    Publisher rightUsage = OffsetValue.create (rightChannels, offsetSource);
    Publisher ethernetUsage = AttributeKeys.createNode (
      "ETH_MBPS_USEAGE", leftUsage, rightUsage); //$NON-NLS-1$
    Publisher tdmUsage = AttributeKeys.createNode (
      "TDM_USEAGE", leftChannels, rightChannels); //$NON-NLS-1$
    Publisher tdmPorts = AttributeKeys.createNode (
      "TDM_ONLY_USEAGE", leftChannels, rightChannels, unitName); //$NON-NLS-1$
    Publisher maxPorts = AttributeKeys.createNode ("PLANE_USAGE",
      leftChannels, rightChannels);
    // tdmUsage is listed as an operand though PortLabelValue is not given it, so a change to it
    // still triggers a recomputation.
    Publisher maxChannelsExpression = new OperationExpression (
      new PortLabelValue (this, unitSource, ethernetUsage,
        tdmPorts, maxPorts), unitSource, ethernetUsage, tdmPorts,
        tdmUsage, maxPorts);
    Publisher maxPortsExpression = new OperationExpression (
      new EthernetTdmValue (this, unitSource, tdmUsage), unitSource,
        ethernetUsage, tdmPorts, tdmUsage, maxPorts);
    // The port-label expression drives the bar and the Ethernet/TDM expression drives the
    // indicator.
    updateProgress (leftUsage, rightUsage, maxChannelsExpression,
      maxPortsExpression);
  }

  public final void updateProgress (Publisher leftChannels,
    Publisher rightChannels, Publisher usageSource,
      Publisher statusSource)
  {
    // The indicator follows the status source; the bar is updated from the three dependencies
    // attached next.
    indicator.bind (statusSource);
    updater.attach (new Dependency[] {leftChannels, rightChannels,
      usageSource}, panel, new ThresholdBarUpdater (
        this, leftChannels, rightChannels, usageSource));
    // Registers the bar's sources with PublisherDebugPanel.
    PublisherDebugPanel.attachPublishers (progressBar, new Publisher[] {
      leftChannels, rightChannels, usageSource});
  }

  public final JComponent getComponent ()
  {
    return panel;
  }

  /**
   * Clears the bar's value and disables the label.
   */
  final void reset ()
  {
    progressBar.setValue (0);
    // A maximum of 1 with value 0 gives a valid, empty range until real values arrive.
    progressBar.setMaximum (1);
    progressBar.setBackground (panel.getBackground ());
    progressBar.setString ("- / -"); //$NON-NLS-1$
    label.setEnabled (false);
  }

  /**
   * Sums the rate offset by a constant bit rate and the channels offset by the selector.
   */
  private static Publisher buildUsageSource (
    Publisher channelsSource, Publisher rateSource, Publisher rateSelector)
  {
    OperationExpression channelsAndMode;
    // The rate is offset by the constant E1 bit rate, the channels by the selector, and
    // SumFunction adds both.
    channelsAndMode = new OperationExpression (
      new SumFunction (), OffsetValue.create (rateSource,
        new Constant (BitRateType.E1)),
        OffsetValue.create (channelsSource, rateSelector));
    return channelsAndMode;
  }
}
