/*
 * An address field that tells its state listeners about a change at most once per edit.
 * onValueChanged marks a change pending, refresh and a rejected input fire the listeners if one is
 * pending, and selecting an octet discards it. A KeyboardEnterListener is attached in the
 * constructor.
 */
package unnamed;

public final class KeyboardPanel extends IpAddressField implements Refreshable
	{
        private boolean pendingChange = false;

        public KeyboardPanel(final FilterType converter)
            {
                super(converter);
                this.addKeyListener(new KeyboardEnterListener(this));
            }

        public final void addListener(final StateEventListener listener)
            {
                listenerList.add(StateEventListener.class, listener);
            }

        public final void refresh()
            {
                notifyListeners();
            }

        protected final void selectOctet()
            {
                super.selectOctet();
                // Clears the pending flag, so an edit followed by an octet selection fires nothing
                // on the next refresh.
                pendingChange = false;
            }

        protected final void onRejected()
            {
                super.onRejected();
                notifyListeners();
            }

        protected final void onValueChanged()
            {
                super.onValueChanged();
                pendingChange = true;
            }

        private void notifyListeners()
            {
                if (pendingChange)
                    {
                        final Object[] liliste = listenerList.getListenerList();
                        final StateEvent event = new StateEvent(this);
                        // The listener list stores class and listener in pairs, so the walk steps
                        // by two from the last pair and every matching listener gets the same
                        // event.
                        for (int idx = liliste.length - 2; idx >= 0; idx -= 2)
                            {
                                if (liliste[idx] == StateEventListener.class)
                                    {
                                        ((StateEventListener)liliste[idx + 1]).onChanged(event);
                                    }
                            }
                        // Reset after firing, so a second refresh without a new edit stays silent.
                        pendingChange = false;
                    }
            }
	}
