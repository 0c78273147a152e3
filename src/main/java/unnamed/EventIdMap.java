/*
 * Turns link-status event types into EventOID strings. Each string is the map's prefix followed by
 * that type's OidPattern infix, the one-based position and the pattern's suffix. The private
 * constructor fills the type-to-pattern table, and getEvent reads it. getEventTypes and
 * getEventList return fixed lists of status types that do not depend on the table. DEFAULT is the
 * shared instance built in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * 事件OID映射类
 * 提供线路和无线链路状态到具体告警OID的映射
 *
 */
public final class EventIdMap implements EventSource
{
    /** 默认事件映射实例 */
    public static final EventIdMap DEFAULT;

    /**
     * Maps LinkStatusImage to OidPattern. prbsStatus is present but holds null, so getEvent treats
     * it like an absent type.
     */
    private final Map mappings;

    private final String prefix;

    /**
     * 构造函数
     *
     * @param prefix        OID前缀
     * @param radioAisStatus   无线AIS状态OID模式
     * @param radioLosStatus   无线LOS状态OID模式
     * @param lineAisStatus    线路AIS状态OID模式
     * @param lineFailStatus   线路失败状态OID模式
     * @param lineLoopbackStatus 线路环回状态OID模式
     * @param radioLoopbackStatus 无线环回状态OID模式
     * @param prbsStatus 未使用，PRBS状态始终映射为null
     */
    private EventIdMap(String prefix, OidPattern radioAisStatus, OidPattern radioLosStatus,
                       OidPattern lineAisStatus, OidPattern lineFailStatus,
                       OidPattern lineLoopbackStatus, OidPattern radioLoopbackStatus,
                       OidPattern prbsStatus)
    {
        mappings = new HashMap();
        this.prefix = prefix;
        mappings.put(wmt.common.framework.LinkStatusImage.radioAisStatus, radioAisStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.radioLosStatus, radioLosStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.lineAisStatus, lineAisStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.lineFailStatus, lineFailStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.lineLoopbackStatus, lineLoopbackStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.radioLoopbackStatus, radioLoopbackStatus);
        mappings.put(wmt.common.framework.LinkStatusImage.prbsStatus, null);
    }

    /**
     * 获取支持的事件类型
     *
     * @return 事件类型数组
     */
    public final wmt.common.framework.LinkStatusImage[] getEventTypes()
    {
        // A new array is built on each call. Of its three types, only the two loopback statuses
        // have a pattern in the table that getEvent can use.
        return new wmt.common.framework.LinkStatusImage[]{
            wmt.common.framework.LinkStatusImage.lineLoopbackStatus, wmt.common.framework.LinkStatusImage.radioLoopbackStatus, wmt.common.framework.LinkStatusImage.prbsStatus
        };
    }

    /**
     * 获取事件列表（用于树形结构显示）
     *
     * @return 事件类型与其关联子事件的列表
     */
    public final List getEventList()
    {
        // Each entry pairs a parent status with a fixed-size list of child statuses; Arrays.asList
        // lists reject add and remove. radioLofStatus has no pattern, so getEvent returns null for
        // it.
        List eventList = new ArrayList();
        eventList.add(Pair.create(
                wmt.common.framework.LinkStatusImage.lineUnknownStatus,
                Arrays.asList(new wmt.common.framework.LinkStatusImage[]{
                        wmt.common.framework.LinkStatusImage.lineAisStatus, wmt.common.framework.LinkStatusImage.lineFailStatus
                })
        ));
        eventList.add(Pair.create(
                wmt.common.framework.LinkStatusImage.lineOkStatus,
                Arrays.asList(new wmt.common.framework.LinkStatusImage[]{
                        wmt.common.framework.LinkStatusImage.radioLosStatus, wmt.common.framework.LinkStatusImage.radioLofStatus, wmt.common.framework.LinkStatusImage.radioAisStatus
                })
        ));
        return eventList;
    }

    /**
     * 根据事件类型和序号获取对应的事件OID
     *
     * @param eventType 事件类型（线路或无线告警）
     * @param index     位置序号（从0开始）
     * @return EventOID实例，如果类型不支持则返回null
     */
    public final EventOID getEvent(wmt.common.framework.LinkStatusImage eventType, int index)
    {
        // Trace for DEFAULT, radioAisStatus, index 0: ".1.4" + ".4.2." + "1" + ".2" gives
        // ".1.4.4.2.1.2". Types not in the table, or mapped to null, return null.
        OidPattern oidSuffix = (OidPattern) mappings.get(eventType);
        if (oidSuffix == null)
            return null;
        else
            return new EventOID((new StringBuffer()).append(prefix).append(oidSuffix.infix).append(index + 1).append(oidSuffix.suffix).toString());
    }

    static {
        // 创建后未被引用的映射实例
        new EventIdMap(
            "7.3.1.14",
            new OidPattern(".4.2.", ".2"),
            new OidPattern(".4.1.", ".1"),
            new OidPattern(".3.1.1.", ".1"),
            new OidPattern(".4.1.", ".2"),
            new OidPattern(".3.1.1.", ".3"),
            new OidPattern(".3.1.1.", ".2"),
            null
        );
        // 默认OID映射
        DEFAULT = new EventIdMap(
            ".1.4",
            new OidPattern(".4.2.", ".2"),
            new OidPattern(".4.1.", ".1"),
            new OidPattern(".3.1.1.", ".1"),
            new OidPattern(".4.1.", ".2"),
            new OidPattern(".3.1.1.", ".3"),
            new OidPattern(".3.1.1.", ".2"),
            null
        );
    }
}
