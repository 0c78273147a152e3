package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Creates a text field with an optional set of allowed characters and an
 * optional maximum size. A validator checks the field.
 */
public class DigitsTextField extends JTextField
{
    /** The digit character set; individual Characters match. */
    public static final Set DIGITS= Collections.unmodifiableSet( toCharSet( new char[]{'0', '1', '2', '3', '4', '5',
      '6', '7', '8', '9'}));

    /** Validation object. */
    final CellSettings validator;

    /** Registered listeners. */
    final Collection listeners= new ArrayList();

    /** The maximum length, or -1 if none. */
    int maxLength= -1;

    /** Default foreground color of the field. */
    Color defaultColor;

    /**
     * Available characters. If empty (default), no restrictions apply.
     */
    final Collection allowedChars= new ArrayList();

    /**
     * Converts an array to a set of Characters.
     */
    public static Set toCharSet( char[] chars)
    {
        // Each char is boxed, so the set matches Character objects and not raw chars.
        HashSet result= new HashSet();
        for( int i= 0; i < chars.length; i++)
            result.add( new Character( chars[ i]));

        return result;
    }

    /**
     * Builds the TextField.
     * 
     * @param validator The Validator object.
     */
    public DigitsTextField( CellSettings validator)
    {
        super();
        this.validator= validator;
        defaultColor= getForeground();
    }

    /**
     * @param listener Registers a listener.
     */
    public final void addListener( StateEventListener listener)
    {
        listeners.add( listener);
    }

    /** Creates the document of this field. */
    protected Document createDefaultModel()
    {
        // The document keeps a reference to this field.
        return( new DigitsDocument( this));
    }

    /**
     * Sets the allowed characters and removes all others from the current
     * text.
     * 
     * @param chars The allowed characters, as Character objects.
     */
    public final void setAllowedChars( Collection chars)
    {
        // Replaces the previous set rather than adding to it.
        allowedChars.clear();
        allowedChars.addAll( chars);

        String s= getText();
        StringBuffer result= new StringBuffer();
        for( int i= 0; i < s.length(); i++)
        {
            Character c= new Character( s.charAt( i));
            if( allowedChars.contains( c))
                result.append( c);
        }

        // An empty set means no restriction, so the text is kept unchanged rather than cleared.
        setText( allowedChars.isEmpty() ? s : result.toString());
    }

    /** Sets the maximum size and cuts the current text to it. */
    public final void truncate( int newLength)
    {
        String currentText= getText();
        int currentLength= currentText.length();

        // The limit is newLength, and maxLength stays set for later input.
        maxLength= newLength;
        // Text that is already within the limit is left alone.
        if( currentLength > maxLength)
            setText( getText().substring( 0, maxLength));
    }

    /**
     * Colors the field by the validator's verdict and notifies the listeners.
     */
    static void checkAndNotify( DigitsTextField field)
    {
        // Red marks invalid text; valid text returns to the foreground colour captured at
        // construction.
        if( field.validator.validate( field.getText()))
            field.setForeground( field.defaultColor);
        else
            field.setForeground( Color.red);

        StateEvent event= new StateEvent( field);
        // The loop iterates over a copy, so a listener can add listeners during notification
        // without a ConcurrentModificationException.
        for( Iterator i= new ArrayList( field.listeners).iterator(); i.hasNext();)
        {
            StateEventListener listener= (StateEventListener) i.next();
            listener.onChanged( event);
        }
    }
}
