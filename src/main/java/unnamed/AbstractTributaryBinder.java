/*
 * Binds alarm events to per-tributary indicators of an alarm monitor panel and reads them back as
 * status images. initIndicators walks tributaries 0 to count-1, asks the abstract getters for each
 * event object and registers an alarm event under one or more indicator types. getRows later turns
 * the lit indicator types of one row into an array of link status images. setCount must run before
 * initIndicators for a count other than 32 to take effect.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.IndicatorType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmStatusModel;

public abstract class AbstractTributaryBinder extends AlarmMonitorPanel implements TributaryPerformanceModel
{
    /**
     * Number of tributaries bound by initIndicators; 32 unless a subclass calls setCount.
     */
    private int count = 32;

    public AbstractTributaryBinder(final String text, final EventBindingSource eventBindingSource2, final AlarmStatusModel sensorModel,
        final NamedStateHolder holder2)
        {
            super(text, eventBindingSource2, sensorModel, holder2);
        }

    protected final void setCount(final int value)
        {
            // Only checked when assertions are on; otherwise a zero or negative value makes
            // initIndicators bind nothing.
            assert (value > 0);
            count = value;
        }

    protected final void initIndicators()
        {
            // The superclass setup runs first, before any tributary indicator is added.
            super.initIndicators();
            for (int i = 0; i < count; i++)
                {
                final EventOID primary = getPrimaryEvent(i);
                final EventOID secondary = getSecondaryEvent(i);
                final EventOID tertiary = getTertiaryEvent(i);
                final EventOID line = getLineEvent(i);
                final EventOID radio = getRadioEvent(i);
                final EventOID prbs = getPrbsEvent(i);
                final EventOID fallback = getFallbackEvent(i);
                final EventOID fail = getFailEvent(i);
                // LINK gets two alarm events, from the radio and the line event, and MONITOR gets
                // two, from the primary and fallback events; these four bindings use lockout true,
                // while every single-event indicator uses false.
                bindEvent(i, radio, IndicatorType.LINK, true);
                bindEvent(i, line, IndicatorType.LINK, true);
                bindEvent(i, line, IndicatorType.LINE, false);
                bindEvent(i, fail, IndicatorType.FAIL, false);
                bindEvent(i, radio, IndicatorType.RADIO, false);
                bindEvent(i, primary, IndicatorType.MONITOR, true);
                bindEvent(i, fallback, IndicatorType.MONITOR, true);
                bindEvent(i, primary, IndicatorType.PRIMARY, false);
                bindEvent(i, fallback, IndicatorType.FALLBACK, false);
                bindEvent(i, tertiary, IndicatorType.TERTIARY, false);
                bindEvent(i, secondary, IndicatorType.SECONDARY, false);
                bindEvent(i, prbs, IndicatorType.PRBS, false);
                }
        }

    // Events that a subclass does not provide (null) are skipped
    private void bindEvent(final int idx, final EventOID oid, final IndicatorType state,
        final boolean lockout)
        {
            if (oid != null)
                {
                // Each call creates a fresh alarm event, so an event object bound under two
                // indicator types yields two separate alarm events.
                addIndicator(idx, state, createAlarmEvent(oid, lockout));
                }
        }

	/**
	 * Each getter is called once per tributary index, from 0 to count-1.
	 */
	protected abstract EventOID getPrimaryEvent(int index);
    protected abstract EventOID getSecondaryEvent(int index);
    protected abstract EventOID getTertiaryEvent(int index);
    protected abstract EventOID getLineEvent(int index);
    protected abstract EventOID getFailEvent(int index);
    protected abstract EventOID getRadioEvent(int index);
    protected abstract EventOID getPrbsEvent(int index);
    // No fallback event unless a subclass provides one
    protected EventOID getFallbackEvent(int index) { return null; }

    /**
     * The status row of a tributary (a table cell of the tributary views: PrbsModel, StatusTable):
     * the link status images of its lit indicators, line OK when none is (guess: which image
     * stands for which indicator).
     */
    public final Object getRows(final int row)
        {
            final java.util.List statuses = new java.util.ArrayList();
            // Each pair maps an indicator type to its image, and the array order is the order of
            // images in the result: with FAIL and PRBS lit the result is lineFailStatus then
            // prbsStatus. MONITOR, LINK, TERTIARY and FALLBACK have no image here.
            final Object[][] images = {
                {IndicatorType.FAIL, wmt.common.framework.LinkStatusImage.lineFailStatus},
                {IndicatorType.LINE, wmt.common.framework.LinkStatusImage.lineAisStatus},
                {IndicatorType.RADIO, wmt.common.framework.LinkStatusImage.radioAisStatus},
                {IndicatorType.PRIMARY, wmt.common.framework.LinkStatusImage.lineLoopbackStatus},
                {IndicatorType.SECONDARY, wmt.common.framework.LinkStatusImage.radioLoopbackStatus},
                {IndicatorType.PRBS, wmt.common.framework.LinkStatusImage.prbsStatus}};
            for (int i = 0; i < images.length; i++)
                if (isLit(row, (IndicatorType) images[i][0]))
                    statuses.add(images[i][1]);
            if (statuses.isEmpty())
                statuses.add(wmt.common.framework.LinkStatusImage.lineOkStatus);
            // The result is typed as a ComponentSummary array, so each image added must be a
            // ComponentSummary.
            return statuses.toArray(new wmt.common.framework.ComponentSummary[statuses.size()]);
        }
    }
