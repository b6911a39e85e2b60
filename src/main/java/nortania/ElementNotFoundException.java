package nortania;

/**
 * A WrappedException subtype that carries only a message.
 */
final public class ElementNotFoundException extends WrappedException {

    public ElementNotFoundException(String message) {
        super(message);
    }
}
