package unnamed;

/**
 * The primary and secondary diagnostic states of one tributary of a {@link TributaryStateList};
 * both start disabled.
 */
final class StateHolder {

    DiagnosticControlState primary = DiagnosticControlState.DISABLED;
    DiagnosticControlState secondary = DiagnosticControlState.DISABLED;

    StateHolder(TributaryStateList owner) {
    }
}
