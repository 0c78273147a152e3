package wmt.common.gui.utilities;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme of the portal look and feel: the default Metal colours and fonts, with the
 * colour accessors open to the look and feel.
 */
public final class PortalMetalTheme extends DefaultMetalTheme {
    public String getName() {
        return "Portal";
    }

    public ColorUIResource getPrimary1() {
        return super.getPrimary1();
    }

    public ColorUIResource getPrimary2() {
        return super.getPrimary2();
    }

    public ColorUIResource getPrimary3() {
        return super.getPrimary3();
    }

    public ColorUIResource getSecondary1() {
        return super.getSecondary1();
    }

    public ColorUIResource getSecondary2() {
        return super.getSecondary2();
    }

    public ColorUIResource getSecondary3() {
        return super.getSecondary3();
    }

    public ColorUIResource getBlack() {
        return super.getBlack();
    }

    public ColorUIResource getWhite() {
        return super.getWhite();
    }

    /** The colour that marks highlighted controls. */
    public ColorUIResource getHighlight() {
        return getPrimaryControlHighlight();
    }
}
