package wmt.common.framework;

/**
 * Input of a coverage component that tells where the receiver is.
 */
public interface ReceiverLocationProvider {
}
