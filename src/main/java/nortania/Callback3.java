package nortania;

/** A callback without arguments. */
public interface Callback3 {

    /**
     * Unlike Listener.execute, no checked exception is declared.
     */
    void apply();

}
