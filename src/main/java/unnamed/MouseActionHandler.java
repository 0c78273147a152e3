package unnamed;

import java.awt.event.MouseEvent;

import wmt.common.framework.ClickTarget;
import wmt.common.framework.ProtectableComponent;

/**
 * Acts on mouse gestures over a component: a popup trigger (with the highlighted items) or a
 * double press. Click targets are handed on as the components they stand for.
 */
public interface MouseActionHandler {

    void handleMouseWithTarget(MouseEvent event, ProtectableComponent target, BidirectionalMap map);

    void handleMouse(MouseEvent event, ProtectableComponent target);

    default void handleMouseWithTarget(MouseEvent event, ClickTarget target, BidirectionalMap map) {
        handleMouseWithTarget(event, (ProtectableComponent) target, map);
    }

    default void handleMouse(MouseEvent event, ClickTarget target) {
        handleMouse(event, (ProtectableComponent) target);
    }
}
