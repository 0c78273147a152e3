/*
 * Holds two combo box models fed by one or two port sets, each paired with a sensor model for the
 * same slot. Toggle.ON and any toggle with a single source resolve to slot 0, so with one source
 * the second model is never handed out. access$700 copies each source's ports into its model and
 * selects the current port. access$800 writes a model's new selection back to that source's
 * setPort. The handler listener is what connects model edits to that write-back.
 */
package wmt.common.components;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

import unnamed.PortSet;
import unnamed.ProtocolType;

import wmt.common.sensormodels.SensorModelProvider;

final class DualComboBoxHolder {
    final PortSet[] sources;
    private final SensorModelProvider[] sensorModels;
    final DefaultComboBoxModel firstModel = new DefaultComboBoxModel();
    final DefaultComboBoxModel secondModel;

    /**
     * Listener added to each model after a refill; the constructor creates it with this holder.
     */
    ContentsListener handler;

    public DualComboBoxHolder(PortSet holder, SensorModelProvider model) {
        this(new PortSet[] { holder },
                new SensorModelProvider[] { model });
    }

    public DualComboBoxHolder(PortSet[] sources_, SensorModelProvider[] models) {
        secondModel = new DefaultComboBoxModel();
        sources = sources_;
        sensorModels = models;
        handler = new ContentsListener(this);
    }

    final ProtocolType[] getItems(Toggle index) {
        return getSource(index).getPorts();
    }

    /**
     * Clears the model, adds each port and selects the first unless a later port equals current;
     * e.g. with ports A, B, C and current B, B ends up selected, with no match A stays selected,
     * and with no ports the selection is null.
     */
    final void fillModel(DefaultComboBoxModel model, ProtocolType[] types,
            Object current) {
        model.removeAllElements();
        ProtocolType buffer = null;
        for (int i = 0; i < types.length; ++i) {
            ProtocolType candidate;
            // The array is already typed, so only a null element fails this test; it is skipped,
            // or trips the assertion when assertions are enabled.
            if (types[i] instanceof ProtocolType) {
                candidate = types[i];
            } else {
                assert false;
                candidate = null;
            }
            if (candidate != null) {
                model.addElement(candidate);
                if (i == 0 || types[i].equals(current)) {
                    buffer = candidate;
                }
            }
        }
        model.setSelectedItem(buffer);
    }

    public final ComboBoxModel getComboModel(Toggle which) {
        if (isFirstSlot(which)) {
            return firstModel;
        }
        return secondModel;
    }

    private boolean isFirstSlot(Toggle id) {
        // Toggle.ON always maps to slot 0, and with one source every toggle does.
        return id.equals(Toggle.ON) || sources.length == 1;
    }

    public final boolean hasUnselectedValue(Toggle index_choice) {
        ProtocolType[] options = getOptions(index_choice);
        Set unique = new HashSet(Arrays.asList(options));
        // True only when the options are non-empty, are not TYPE_B alone, and do not contain the
        // current default; e.g. options holding only TYPE_B give false whatever is selected.
        return unique.size() != 0
                && (unique.size() != 1 || !unique
                        .contains(ProtocolType.TYPE_B))
                && !unique.contains(getSelected(index_choice));
    }

    public final ProtocolType getSelected(Toggle which) {
        return getSensorModel(which).getDefaultSensor();
    }

    public final ProtocolType[] getOptions(Toggle index_choice) {
        return getSensorModel(index_choice).getSensors();
    }

    final PortSet getSource(Toggle l) {
        if (isFirstSlot(l)) {
            return sources[0];
        }
        return sources[1];
    }

    private SensorModelProvider getSensorModel(Toggle id) {
        if (isFirstSlot(id)) {
            return sensorModels[0];
        }
        return sensorModels[1];
    }

    // Refills both combo models without echoing the changes back to the sources
    static void access$700(DualComboBoxHolder holder) {
        PortSet available = null;
        // Refills only when at least one source reports service available; the first model is
        // filled from sources[0] whichever source was found.
        for (int i = 0; i < holder.sources.length; i++) {
            if (holder.sources[i].isServiceAvailable()) {
                available = holder.sources[i];
                break;
            }
        }
        if (available != null) {
            holder.firstModel.removeListDataListener(holder.handler);
            holder.fillModel(holder.firstModel, holder.getItems(Toggle.ON), holder.getSource(Toggle.ON).getPort());
            holder.firstModel.addListDataListener(holder.handler);
            // The second model is refilled only when a second source exists and reports a valid
            // model.
            if (holder.sources.length > 1 && holder.sources[1].isModelValid()) {
                holder.secondModel.removeListDataListener(holder.handler);
                holder.fillModel(holder.secondModel, holder.getItems(Toggle.OFF), holder.getSource(Toggle.OFF).getPort());
                holder.secondModel.addListDataListener(holder.handler);
            }
        }
    }

    /**
     * Writes the selection of whichever model fired back to that model's own source; events from
     * any other source are ignored.
     */
    static void access$800(DualComboBoxHolder holder, ListDataEvent event) {
        Object source = event.getSource();
        if (source == holder.firstModel) {
            ProtocolType selectedItem = (ProtocolType) holder.firstModel.getSelectedItem();
            holder.sources[0].setPort(selectedItem);
            return;
        }
        if (source == holder.secondModel) {
            ProtocolType selectedItem = (ProtocolType) holder.secondModel.getSelectedItem();
            holder.sources[1].setPort(selectedItem);
        }
    }

}
