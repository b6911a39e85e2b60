/*
 * Mutable int holder whose value can be read, set directly or raised by one.
 */
package nortania;

public final class MutableCounter
{
    
    public int value;
    
    public MutableCounter(int value)
    {
        this.value = value;
    }
    
    public final void increment()
    {
        value++;
    }
    
}
