package nortania;

/**
 * The demo period or the licence's free-update period is over; description is the title shown
 * with the message.
 */
public final class LicenseExpiredException extends LicenseException {
    public final String description;

    /**
     * Neither argument is checked for null.
     */
    public LicenseExpiredException(String message, String description) {
        super(message);
        this.description = description;
    }
}
