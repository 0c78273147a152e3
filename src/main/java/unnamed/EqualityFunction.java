/*
 * Builds expression publishers that are true when all operand values are equal. Overloads compare
 * against a constant value, and the single-publisher overload returns the negated result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class EqualityFunction implements ExpressionFunction
{
    public static Publisher of( Publisher... publishers )
    {
        return new OperationExpression( new EqualityFunction(), publishers );
    }


    public static Publisher ofValue( Object obj, Publisher... publishers )
    {
        List list;
        ( list = new ArrayList() ).add( new Constant( obj ) );
        list.addAll( Arrays.asList( publishers ) );
        // The constant is placed first, so every other operand is compared with it.
        return new OperationExpression( new EqualityFunction(), (Operand[])
                list.toArray( publishers ) );
    }


    public static Publisher ofValue( Object obj, Publisher publisher )
    {
        // With exactly one publisher, Java chooses this fixed-arity overload. It returns the
        // negation, which is true when the publisher's value differs from obj.
        return BooleanNegation.negate( ofValue( obj, new Publisher[] { publisher } ) );
    }


    /**
     * Compares each operand's value with the first using equals and stops at the first mismatch:
     * values 3, 3, 4 give FALSE at the third. With zero or one operand the result is TRUE. With
     * two or more operands, a null first value throws NullPointerException.
     */
    public final Object evaluate( Publisher[] operands )
    {
        for ( int i = 1; i < operands.length; i++ )
        {
            if ( !operands[0].getValue().equals( operands[i].getValue() ) )
            {
                return Boolean.FALSE;
            }
        }

        return Boolean.TRUE;
    }
}
