package nortania;

/**
 * A ValueHolder for diff settings.
 */


public interface DiffSettingsSource extends ValueHolder {


}
