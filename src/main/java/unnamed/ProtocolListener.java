/*
 * EventHandler for protocol events, each naming the LinkPair concerned plus any line code, bit
 * rate, service condition or index data, with a reset and an isActive query.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.EventHandler;
import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceCondition;

public interface ProtocolListener
	extends EventHandler
{
	void reset2();

	void onStart(LinkPair startPair);

	void onChange(LinkPair changePair, LineCode lineCode);

	void onSelect(LinkPair selectPair, BitRateType rateType, int rateIndex);

	void onUpdate(LinkPair updatePair, ServiceCondition condition);

	void onIndex(LinkPair indexPair, int index);

	void onMove(LinkPair movePair, int fromIndex, int toIndex);

	boolean isActive();
}
