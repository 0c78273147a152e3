/*
 * A single yes-or-no query of whether something is ready.
 */
package wmt.common.framework;

public interface ReadinessCheck {
    public boolean isReady();
}
