package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Tells each list data listener it is given that the whole content of a list model changed.
 */
final class ListDataNotifier implements ValueSink {
    private final FilterListModel model;

    ListDataNotifier(FilterListModel model) {
        this.model = model;
    }

    public void accept(Object listener) {
        ((ListDataListener) listener).contentsChanged(new ListDataEvent(model, ListDataEvent.CONTENTS_CHANGED, 0,
                Math.max(0, model.getSize() - 1)));
    }
}
