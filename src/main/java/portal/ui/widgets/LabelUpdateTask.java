package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.EncodedEnumeration;

final class LabelUpdateTask implements Notifiable {
    LabelUpdateTask(EnumLabelWidget target, Publisher source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        // An absent value clears the label to an empty text; a present value must be an
        // EncodedEnumeration.
        if (source.isPresent()) {
            target.label.setText(((EncodedEnumeration)source.getValue()).getName());
        } else {
            target.label.setText("");
        }
    }

    private EnumLabelWidget target;
    private Publisher source;
}
