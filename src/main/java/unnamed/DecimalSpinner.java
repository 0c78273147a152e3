/*
 * A spinner over BigDecimal values whose editor formats numbers with a settable DecimalFormat. Its
 * tooltip lists the minimum, maximum, step size and a free-text description. Each setter that
 * changes one of these calls updateToolTip. That method takes the bounds from the explicit fields
 * when they are set and from the spinner model otherwise, and scales them to the model's scale
 * before formatting. The model must be a BigDecimalSpinnerModel and the editor a
 * SpinnerNumberEditor; the accessors cast to these types and check them only by assertion.
 * getColumnsSize sizes the component for a given number of characters.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SpinnerModel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.NumberFormatter;

public final class DecimalSpinner extends TimeSpinner
{
        /**
         * Stays null until setFormat is called, and createEditor hands whatever value it holds to
         * the new editor.
         */
        private DecimalFormat      format         =null;
        private final ChangeRefresher changeListener =new ChangeRefresher(this);
        private String             description    ="";
        /**
         * When null, the tooltip falls back to the model's maximum; only setMaximum assigns it.
         */
        private BigDecimal         maximum;
        /**
         * When null, the tooltip falls back to the model's current value; only setMinimum assigns
         * it.
         */
        private BigDecimal         minimum;

        /**
         * Builds the spinner on a new BigDecimalSpinnerModel with the given scale; the no-argument
         * form passes 3.
         */
        public DecimalSpinner( int scale )
        {
                super( new BigDecimalSpinnerModel( scale ));
                this.addChangeListener( changeListener );
        }

        public DecimalSpinner()
        {
                this( 3 );
        }

        public final void setDescription( String description )
        {
                this.description=description;
                updateToolTip();
        }

        /**
         * The tooltip is rebuilt because the fallback bounds and the step size come from the new
         * model.
         */
        public final void setModel( SpinnerModel model )
        {
                assert( model instanceof BigDecimalSpinnerModel );

                super.setModel( model );
                updateToolTip();
        }

        /**
         * The model's current value becomes the smaller of the two, so minimum 5 with override 3
         * stores 3, while the field and the tooltip keep 5. A null minimum throws from min.
         */
        public final void setMinimum( BigDecimal minimum,
                BigDecimal currentValueOverride )
        {
                getSpinnerModel().setCurrent( (Comparable) minimum.min( currentValueOverride ));
                this.minimum=minimum;
                updateToolTip();
        }

        /**
         * The model's maximum becomes the larger of the two, so maximum 10 with override 12 stores
         * 12 and a value above the bound stays valid, while the tooltip still shows 10.
         */
        public final void setMaximum( BigDecimal maximum,
                BigDecimal currentValueOverride )
        {
                getSpinnerModel().setMaximum( maximum.max( currentValueOverride ));
                this.maximum=maximum;
                updateToolTip();
        }

        /**
         * Writes the value straight into the model and leaves the tooltip as it is.
         */
        public final void setValue2( BigDecimal value )
        {
                getSpinnerModel().setValueDirect( value );
        }

        /**
         * Null is rejected. A format equal to the current one changes nothing; otherwise the
         * editor's formatter is replaced and the spinner is repainted and revalidated.
         */
        public final void setFormat( DecimalFormat format )
        {
                if( format == null )
                        throw ( new NullPointerException());

                final boolean changed =! format.equals( this.format );

                if( changed )
                {
                        this.format=format;
                        getFormatterEditor().setFormatter( format );
                        repaint();
                        this.revalidate();
                }
        }

        /**
         * Look-and-feel colours (ColorUIResource) stay on the spinner alone; only an explicitly
         * chosen colour is also passed to the editor.
         */
        public final void setForeground( Color fg )
        {
                super.setForeground( fg );

                if(! ( fg instanceof ColorUIResource ))
                        getEditor().setForeground(
                                fg );
        }

        protected final JComponent createEditor( SpinnerModel model )
        {
                assert( model instanceof BigDecimalSpinnerModel );

                return new SpinnerNumberEditor( this, this, format );
        }

        private SpinnerNumberEditor getFormatterEditor()
        {
                final JComponent editor = getEditor();
                assert( editor instanceof SpinnerNumberEditor );

                return (SpinnerNumberEditor) editor;
        }

        final BigDecimalSpinnerModel getSpinnerModel()
        {
                final SpinnerModel model = getModel();
                assert( model instanceof BigDecimalSpinnerModel );

                return (BigDecimalSpinnerModel) model;
        }

        /**
         * Sections are separated by two spaces and the description starts a new line, and the text
         * is converted to HTML. For example, a model with only a step of 0.5 yields the step
         * label, a space and the formatted 0.5. If nothing is added, the tooltip is removed.
         */
        final void updateToolTip()
        {
                final BigDecimalSpinnerModel model = getSpinnerModel();
                StringBuffer buffer = new StringBuffer();

                try
                {
                        final NumberFormatter formatter =
                                getFormatterEditor().getFormatter();

                        if( effectiveMinimum( model ) != null )
                        {
                                buffer.append( AttributeKeys.MINIMUM_LABEL.getText( false, new String[0] ));
                                buffer.append( formatter.valueToString(
                                        scaled( model, effectiveMinimum( model ))));
                        }

                        if( effectiveMaximum( model ) != null )
                        {
                                if( buffer.length() > 0 )
                                        buffer.append( "  " );
                                buffer.append(
                                        new StringBuffer().append( AttributeKeys.MAXIMUM_LABEL.getText( false, new String[0] )).append( " " ).toString());
                                buffer.append( formatter.valueToString(
                                        scaled( model, effectiveMaximum( model ))));
                        }

                        if( model.getStepSize() != null )
                        {
                                if( buffer.length() > 0 )
                                        buffer.append( "  " );
                                buffer.append(
                                        new StringBuffer().append( AttributeKeys.STEP_LABEL.getText( false, new String[0] )).append( " " ).toString());
                                buffer.append( formatter.valueToString(
                                        model.getStepSize()));
                        }

                        if( description!=null &&! description.equals(
                                "" ))
                        {
                                if( buffer.length() > 0 )
                                        buffer.append( "  " );
                                buffer.append( "\n" );
                                buffer.append( description );
                        }
                }
                catch( ParseException e )
                {
                        // A formatting failure is not expected; when assertions are off, the
                        // buffer is emptied, so the tooltip is removed.
                        assert( false );
                        buffer=new StringBuffer();
                }

                if( buffer.length() > 0 )
                        this.setToolTipText( StringUtils.toHtml(
                                buffer.toString()));
                else
                        this.setToolTipText(
                                null );
        }

        private Comparable effectiveMaximum( BigDecimalSpinnerModel model )
        {
                return maximum != null ?  maximum : model.getMaximum();
        }

        /**
         * Without an explicit minimum, the model's current value is shown as the minimum.
         */
        private Comparable effectiveMinimum( BigDecimalSpinnerModel model )
        {
                return minimum != null ?  minimum : model.getCurrent();
        }

        /**
         * The value is set to the model's scale, with the model's editor precision passed as the
         * rounding argument; values that are not BigDecimal pass through unchanged.
         */
        private static Comparable scaled( BigDecimalSpinnerModel model,
                Comparable value )
        {
                if( value instanceof BigDecimal )
                        return ( (BigDecimal) value ).setScale(
                                model.getScale(),
                                model.getEditorPrecision());
                else
                        return value;
        }

        /**
         * The width is the width of 'm' times the column count, plus the preferred width of the
         * first button. For example, 8 px times 5 columns plus a 16 px arrow button gives 56. The
         * height is the preferred height.
         */
        public final Dimension getColumnsSize( int columns )
        {
                final Font font =
                        this.getFont();

                FontMetrics fm;
                int width = ( fm=this.getFontMetrics( font )).charWidth( 'm' )*columns;

                final Dimension pref =
                        this.getPreferredSize();

                final Component[] c =
                        this.getComponents();
                
                // Add the width of the spinner's arrow button
                for( int i=0; i<c.length; i++ )
                        if( c[i] instanceof JButton )
                        {
                                width+=c[i].getPreferredSize().width;
                                break;
                        }

                return new Dimension( width, pref.height );
        }
}
