package wmt.common.components;

import unnamed.ColorPalette;
import unnamed.RadioAdapter;
import unnamed.Scope;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.MobileProvider;
import wmt.common.framework.ModelComponent;
import wmt.common.sensormodels.RadioSensor;

/**
 * The radio link of a factory target: its modem and radio in the target's scope, drawn in the
 * given colours.
 */
public final class RadioLinkComponent implements ModelComponent {
    private final ComponentKey key;
    private final Scope scope;
    private final RadioSensor modem;
    private final RadioAdapter radio;
    private final MobileProvider target;
    private final ColorPalette colors;

    public RadioLinkComponent(ComponentKey key, Scope scope, RadioSensor modem, RadioAdapter radio,
            MobileProvider target, ColorPalette colors) {
        this.key = key;
        this.scope = scope;
        this.modem = modem;
        this.radio = radio;
        this.target = target;
        this.colors = colors;
    }
}
