package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Re-reads the toggle's selection from its value.
 */
final class StateRefresher
    implements Callback2
{

    public final void run()
    {
        toggle.refreshSelection();
    }

    private BooleanToggle toggle;

    StateRefresher(BooleanToggle booleanToggle)
    {
        toggle = booleanToggle;
    }
}
