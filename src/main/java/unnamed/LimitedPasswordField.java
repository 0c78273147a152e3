/*
 * Password field with an optional length limit and delayed change events. Edits leave an event
 * pending in the DelayedEventFirer; refresh and resetOnFocus fire it at once, while setText and a
 * lost focus discard it. The document model comes from createDefaultModel, and focus and key
 * handlers are attached in the constructor.
 */
package unnamed;

import java.awt.event.KeyListener;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public final class LimitedPasswordField extends JPasswordField implements Refreshable
    {
    	/**
    	 * Any negative value means no limit, because setMaxLength only truncates for values of 0
    	 * or more.
    	 */
    	protected int maxLength = -1;

        DelayedEventFirer eventFirer;

        private boolean pendingReset;
        private KeyListener keyListener;

        public LimitedPasswordField()
            {
                this.pendingReset = false;
                this.selectionPending = false;
                this.clearPending = false;
                this.modified = false;
                this.eventFirer = new DelayedEventFirer();
                addFocusListener(new FocusHandler(this));
                keyListener = new EnterArrowKeyListener(this);
                addKeyListener(keyListener);
            }

        /**
         * Special override of setText to prevent cursor position from updating
         * after setting the inputdata.
         */
        public void setText(final String text)
            {
                // The caret offset is saved before the text is replaced and restored after it.
                dot = getCaret().getDot();
                super.setText(text);
                eventFirer.setPending(false);
                getCaret().setDot(dot);
            }
        public void addListener(final StateEventListener listener)
            {
                eventFirer.addListener(listener, this);
            }

        /**
         * Overriding paste(). If field is editable, go ahead and execute paste
         * command, otherwise do nothing.
         */
        public void paste()
            {
                if (isEditable())
                    {
                        super.paste();
                    }
                else
                    {
                        return;
                    }
            }

        public void refresh()
            {
                update();
            }

        /**
         * return a LimitedByteDocument
         */
        protected Document createDefaultModel()
            {
                return new LimitedByteDocument(this);
            }

        protected final void resetOnFocus()
            {
                update();
            }

        protected final void onFocusLost()
            {
                eventFirer.setPending(false);
                // pendingReset is set here and cleared only by update.
                pendingReset = true;
            }

        public void setMaxLength(final int maxLength)
            {
                this.maxLength = maxLength;
                int length = 0;
                length = getText().length();
                // Example: with a limit of 4, the text "abcdef" becomes "abcd" through setText,
                // which also keeps the caret and drops any pending event.
                if (this.maxLength >= 0 && length > this.maxLength)
                    {
                        setText(getText().substring(0, this.maxLength));
                    }
            }

        private void update()
            {
                // refresh and resetOnFocus share this path: the reset flag is cleared and the
                // event is fired straight away.
                pendingReset = false;
                eventFirer.fireNow();
            }

        private int dot;
        private boolean selectionPending;
        private boolean clearPending;
        boolean modified;
        /** Whether the last key released was Enter. */
        boolean enterPressed;

    }
