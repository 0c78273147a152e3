/*
 * Callbacks for a model session: a status change with its source and event, a busy flag, and the
 * session opening and closing.
 */
package unnamed;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

public interface ModelSessionListener {

  void statusChanged(ModelChangeSource source, ParameterEvent event);

  void setBusy(boolean busy);

  void onOpen();

  void onClose();
}
