/*
 * Locatable item that also exposes an int value through getValue.
 */
package wmt.common.framework;

public interface Sized extends Locatable {
    int getValue();
}
