/*
 * Checked exception created either from a message or around another exception, kept as its cause.
 */
package nortania;

public class WrappedException extends Exception
{
    
    public WrappedException(String msg)
    {
        super(msg);
    }
    
    public WrappedException(Exception cause)
    {
        super(cause);
    }
    
}
