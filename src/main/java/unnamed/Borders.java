package unnamed;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The panel that holds bordered module components. Its components get the STANDARD border when
 * placed; it redraws when a component's style changes and redoes the borders when a component is
 * shown or hidden.
 */
public interface Borders {

    /** The border of a placed module component. */
    Border STANDARD = BorderFactory.createEtchedBorder();

    /** Redraws after a component's state colour changed. */
    void refresh();

    /** Redoes the borders after a component was shown or hidden. */
    void refreshBorders();
}
