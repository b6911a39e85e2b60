/*
 * Holds the current NamedKey state, starting empty, and refreshes the host whenever setState
 * replaces it.
 */
package nortania;

public final class StateHolder {
    /**
     * Assigning the field directly skips the host refresh.
     */
    public NamedKey state;

    private final Refreshable host;

    public StateHolder(Refreshable host) {
        this.host = host;
        state = NamedKey.empty();
    }

    public final void setState(final NamedKey state) {
        this.state = state;
        host.refresh();
    }
}
