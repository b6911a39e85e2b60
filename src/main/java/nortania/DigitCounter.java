package nortania;

/** This class helps to count the number of digits of a number. */
public final class DigitCounter {

    //////////////////////////////////////////////////////////  interface

    /** Get the amount of characters (digits and sign) that would be necessary to print a value. */
    public static int digitCount( final long value ) {
        // Zero still needs one digit, and a negative sign adds one. Example: -120 gives 4, 7 gives
        // 1.
        int digits = 0;
        if( value == 0 ) {
            digits++;
        } else {
            if( (value < 0) ) digits++;
            for( long currentValue = Math.abs( value ); 
                      currentValue > 0; 
                      currentValue /= 10 ) 
            {
                digits++;
            }
        }
        return digits;
    }
    
}
