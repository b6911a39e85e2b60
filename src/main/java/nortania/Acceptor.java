/*
 * Contract for a callback that receives a CancelFlag through accept.
 */
package nortania;

public interface Acceptor {
    public void accept(CancelFlag flag);
}
