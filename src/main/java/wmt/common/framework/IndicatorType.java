package wmt.common.framework;

/**
 * The indicator of a tributary that an event drives.
 */
public enum IndicatorType {
    LINK, LINE, FAIL, RADIO, MONITOR, PRIMARY, FALLBACK, TERTIARY, SECONDARY, PRBS
}
