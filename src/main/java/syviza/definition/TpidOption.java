package syviza.definition;

import unnamed.EncodedEnumeration;

/**
 * TPID choice of a port: one of the four TPID table entries.
 */
public final class TpidOption extends EncodedEnumeration {
    public static final TpidOption FIRST = new TpidOption("TPID 1", 0);
    public static final TpidOption SECOND = new TpidOption("TPID 2", 1);
    public static final TpidOption THIRD = new TpidOption("TPID 3", 2);
    public static final TpidOption FOURTH = new TpidOption("TPID 4", 3);

    TpidOption(String name, int code) {
        super(name, code);
    }
}
