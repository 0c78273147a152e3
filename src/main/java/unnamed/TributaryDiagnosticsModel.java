/*
 * Models the loopback and third-value diagnostic settings of a fixed number of tributaries and
 * writes the changed ones into a transaction. The constructor builds, per tributary, two choice
 * controls on a channel multiplexer, a third control when secondaryEnabled is false, and a grid
 * panel holding them. markChanged records an edited index, getIndices lists the recorded indices,
 * and update writes one index and removes it from the set. Controls are reset when the model is
 * ready and applied when it stops, after which the controller is refreshed.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ModelService;
import syviza.definition.ObjectIds;

public final class TributaryDiagnosticsModel extends ModelService implements IndexedSource, ServiceComponentProvider
    {
        /**
         * One panel per tributary, in index order, returned by getComponent.
         */
        private final List panels;
        /**
         * firstCqs holds each tributary's radio-facing control and secondCqs its line-facing one;
         * list index i serves tributary i+1.
         */
        private final List firstCqs;
        private final List secondCqs;
        private final boolean secondaryEnabled;
        private final wmt.common.framework.RefreshableService controller;
        /**
         * Filled only when secondaryEnabled is false; empty otherwise.
         */
        private final List thirdCqs;
        private int count;
        /**
         * Sorted set of changed zero-based indices; as a TreeSet it collapses duplicates and
         * yields them in ascending order.
         */
        final Set changedIndices;

        public TributaryDiagnosticsModel(final NamedStateHolder argService, final boolean argSecondaryEnabled,
            final wmt.common.framework.RefreshableService argController, final int tribCount)
            {
                super(argService);
                panels = new ArrayList();
                firstCqs = new ArrayList();
                secondCqs = new ArrayList();
                thirdCqs = new ArrayList();
                changedIndices = new TreeSet();
                secondaryEnabled = argSecondaryEnabled;
                controller = argController;
                count = tribCount;
                // The controller is registered as a dependency before the controls that use it are
                // built.
                addServiceDependencies(controller);
                disable(false);
                // Despite its name, this builds all per-tributary controls and panels; it has to
                // follow the field setup above, since it reads count, secondaryEnabled and
                // controller.
                clear();
            }

        public final void update(final Transaction lc, final int index, final ContextIdentifier contextIdentifier)
            {
                System.out.println(new StringBuffer().append("TributaryDiagnosticsModel.saveDiagnosticsForIndex").append(changedIndices).append(" ").append(index).append(" ").append(contextIdentifier).toString());

                // Each update consumes its index, so writing the same tributary again needs
                // another markChanged.
                final boolean removed = changedIndices.remove(new Integer(index));
                assert (removed) : "We only want to save tributary lines that have changed";

                final wmt.common.framework.ChoiceControl receiveCq = (wmt.common.framework.ChoiceControl)firstCqs.get(index);
                final wmt.common.framework.ChoiceControl transmitCq = (wmt.common.framework.ChoiceControl)secondCqs.get(index);
                // Device instances are one-based: index 0 is written as instance 1.
                final MessageSender messageSender = MessageSender.create(lc, contextIdentifier, index + 1);

                final int receiveValue;
                final int transmitValue;
                // The ready state of the radio-facing control decides which control's timer value
                // is written and which encoding goes with it.
                if (receiveCq.isReady())
                {
                	receiveValue = transmitCq.getCurrentState().getTimer();
                	transmitValue = LineEncoding.TRANSMIT.getEncoding();
                }
                else
                {
                	receiveValue = receiveCq.getCurrentState().getTimer();
                	transmitValue = LineEncoding.RECEIVE.getEncoding();
                }

                // Object ids depend on secondaryEnabled, and sendPair picks the queueing order
                // from receiveValue.
                messageSender.sendPair(secondaryEnabled ? ObjectIds.SECONDARY_TRIB_VALUE : ObjectIds.TRIB_VALUE,
                    receiveValue, secondaryEnabled ? ObjectIds.SECONDARY_TRIB_ENCODING : ObjectIds.TRIB_ENCODING,
                     transmitValue);
                // Guarded by the same flag that decided whether thirdCqs was filled, so
                // thirdCqs.get(index) exists here.
                if (!secondaryEnabled)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)thirdCqs.get(index);
                        MessageSender.sendSingle(lc, contextIdentifier, ObjectIds.TRIB_THIRD_VALUE, index + 1, currentCq.getCurrentState().getTimer());
                    }
            }

        public final Integer[] getIndices()
            {
                // Example: after markChanged for 5, 1, 3 and 1 again, this returns [1, 3, 5].
                return (Integer[])changedIndices.toArray(new Integer[changedIndices.size()]);
            }

        protected final void onModelReady()
            {
                // The fields are widgets: reset on the event thread (a load may end on the read thread).
                wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(() -> {
                // Resets run third, first, second, the same order that onModelStopped uses for
                // apply.
                for (int currentIndex = 0; currentIndex < thirdCqs.size(); currentIndex++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)thirdCqs.get(currentIndex);
                        currentCq.reset();
                    }
                for (int currentIndex = 0; currentIndex < firstCqs.size(); currentIndex++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)firstCqs.get(currentIndex);
                        currentCq.reset();
                    }
                for (int currentIndex = 0; currentIndex < secondCqs.size(); currentIndex++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)secondCqs.get(currentIndex);
                        currentCq.reset();
                    }
                });
                super.onModelReady();
            }

        protected final void onModelStopped()
            {
                for (int i = 0; i < thirdCqs.size(); i++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)thirdCqs.get(i);
                        currentCq.apply();
                    }
                for (int i = 0; i < firstCqs.size(); i++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)firstCqs.get(i);
                        currentCq.apply();
                    }
                for (int i = 0; i < secondCqs.size(); i++)
                    {
                        final wmt.common.framework.ChoiceControl currentCq = (wmt.common.framework.ChoiceControl)secondCqs.get(i);
                        currentCq.apply();
                    }
                // The controller is refreshed only after every control has applied its value.
                controller.refresh();
                super.onModelStopped();
            }

        // Builds the fields and the panel of every tributary
        private void clear()
            {
                firstCqs.clear();
                thirdCqs.clear();
                secondCqs.clear();
                panels.clear();
                // Uses the count given at construction; the lists are cleared first, so list
                // positions line up with tributary indexes.
                final int count = this.count;
                for (int i = 0; i < count; i++)
                    {
                        // Control ids are one-based, so loop index 0 uses tributary 1.
                        final wmt.common.framework.ControlId currentIndex = new wmt.common.framework.ControlId(wmt.common.framework.ControlId.tribLoopbackSelectable, i + 1);
                        final int idx = i;

                        final wmt.common.framework.ComponentRegistry encoderPool = new wmt.common.framework.ComponentRegistry();

                        // Both loopback controls of a tributary share this multiplexer; bindObject
                        // then ties the radio-facing id to RECEIVE and the line-facing id to
                        // TRANSMIT.
                        final wmt.common.framework.ChannelMultiplexer cq = new wmt.common.framework.ChannelMultiplexer(controller, currentIndex);
                        final wmt.common.framework.ControlId receiveOid = new wmt.common.framework.ControlId(wmt.common.framework.ControlId.tribLoopbackRadioFacing, i + 1);
                        final wmt.common.framework.ControlId transmitOid = new wmt.common.framework.ControlId(wmt.common.framework.ControlId.tribLoopbackLineFacing, i + 1);
                        final wmt.common.framework.ChoiceControl receiveCq = wmt.common.framework.ChoiceControl.create(cq, receiveOid);
                        final wmt.common.framework.ChoiceControl transmitCq = wmt.common.framework.ChoiceControl.create(cq, transmitOid);
                        cq.bindObject(receiveOid, LineEncoding.RECEIVE);
                        cq.bindObject(transmitOid, LineEncoding.TRANSMIT);
                        firstCqs.add(receiveCq);
                        secondCqs.add(transmitCq);
                        encoderPool.add(receiveCq);
                        encoderPool.add(transmitCq);
                        // One listener serves all controls of the tributary and carries its
                        // zero-based index.
                        final IndexEventListener scl = new IndexEventListener(this, idx);
                        receiveCq.setHandler(scl);
                        transmitCq.setHandler(scl);
                        final Container2 panel = new Container2();
                        panel.setLayout(new GridBagLayout());
                        final JLabel rxLabel = new JLabel(MessageKeys.TRIBUTARY_RX_LABEL.resolve(false, new String[0]));
                        final JLabel txLabel = new JLabel(MessageKeys.TRIBUTARY_TX_LABEL.resolve(false, new String[0]));
                        rxLabel.setDisplayedMnemonic('R');
                        txLabel.setDisplayedMnemonic('L');
                        rxLabel.setLabelFor(transmitCq.getComponent());
                        txLabel.setLabelFor(receiveCq.getComponent());
                        rxLabel.setFont(MetalLookAndFeel.getUserTextFont());
                        txLabel.setFont(MetalLookAndFeel.getUserTextFont());
                        // Grid row 0 holds the first label and the radio-facing control, row 1 the
                        // second label and the line-facing control, and row 2 the third label and
                        // control when present. Labels sit in column 0 with a 6-pixel right inset;
                        // controls sit in column 1 with a 6-pixel top inset.
                        panel.add(txLabel, new GridBagConstraints(0,
                            0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                            6), 0, 0));
                        panel.add(receiveCq.getComponent(),
                            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets(6, 0,
                            0, 0), 0, 0));
                        panel.add(rxLabel, new GridBagConstraints(0,
                            1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                            6), 0, 0));
                        panel.add(transmitCq.getComponent(),
                            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets(6, 0,
                            0, 0), 0, 0));
                        if (!secondaryEnabled)
                            {
                                // Created directly on the controller rather than on the
                                // multiplexer, and only when secondaryEnabled is false.
                                final wmt.common.framework.ChoiceControl thirdCq = wmt.common.framework.ChoiceControl.create(controller, new wmt.common.framework.ControlId(wmt.common.framework.ControlId.tribAis,
                                    i + 1));
                                thirdCqs.add(thirdCq);
                                encoderPool.add(thirdCq);
                                thirdCq.setHandler(scl);
                                final JLabel aLabel = new JLabel(MessageKeys.TRIBUTARY_THIRD_LABEL.resolve(false, new String[0]));
                                aLabel.setDisplayedMnemonic('A');
                                aLabel.setFont(MetalLookAndFeel.getUserTextFont());
                                aLabel.setLabelFor(thirdCq.getComponent());
                                panel.add(aLabel, new GridBagConstraints(
                                    0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0,
                                    6), 0, 0));
                                panel.add(thirdCq.getComponent(),
                                    new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(6, 0,
                                    0, 0), 0, 0));

                            }
                        // Added last, so panels.get(i) is the panel of index i.
                        panels.add(panel);
                    }
            }

        public final Component getComponent(final int idx)
            {
                // idx is zero-based and has to be below the tributary count.
                return (Component)panels.get(idx);
            }

        // Records a changed tributary line and marks the model as changed
        static void markChanged(final TributaryDiagnosticsModel model, final int index)
            {
                // Adding an index already present leaves the set unchanged, but the model is still
                // marked changed and the change is still fired.
                model.changedIndices.add(new Integer(index));
                model.setChanged(true);
                // An edit, as the other edited models tell it: the session then has edits to write.
                model.fireModelChange(true);
            }
    }
