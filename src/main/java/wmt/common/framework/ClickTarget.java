package wmt.common.framework;

import unnamed.ValueChangeListener2;

/**
 * A managed object that reacts to mouse clicks (popup and double click).
 */
public interface ClickTarget extends ValueChangeListener2 {
}
