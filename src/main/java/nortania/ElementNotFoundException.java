package nortania;

/**
 * A SettingsException subtype that carries only a message.
 */
final public class ElementNotFoundException extends SettingsException {

    public ElementNotFoundException(String message) {
        super(message);
    }
}
