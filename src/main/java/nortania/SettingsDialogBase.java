/*
 * Runs a settings dialog through a SyncCompute. setup creates the compute from the settings and
 * registry and fills the panel from its result. performAction writes the panel's input back into
 * that result. onSuccess applies the result before the base success handling. setup must run
 * before performAction or onSuccess.
 */
package nortania;

/**
 * Base class for actions that edit settings through a {@link SyncCompute}.
 * Forwards loading to subclasses.
 */
public abstract class SettingsDialogBase extends ValidatingDialogPanel {

    private SyncCompute compute;

    public SettingsDialogBase(InputErrorHandler owner) {
        super(owner);
    }

    public abstract void loadSettings(Persistable pers) throws InvalidInputException;

    public abstract void applyLoaded(Persistable pers);

    /**
     * A validation failure throws InvalidInputException here, before onSuccess can apply anything.
     */
    public final void performAction() throws InvalidInputException {
        loadSettings(this.compute.getResult());
    }

    /**
     * The result is applied first, so the base handling runs only after the settings are updated.
     */
    public final void onSuccess() {
        compute.applyResult();
        super.onSuccess();
    }

    /**
     * Both arguments must be non-null. Each call replaces the previous compute.
     */
    public final void setup(Persistable p, PersistedTypeRegistry options) {
        Checks.checkNotNull(p);
        Checks.checkNotNull(options);
        this.compute = new SyncCompute(p, options);
        applyLoaded(this.compute.getResult());
    }

    /**
     * This returns null until setup has created the compute.
     */
    public final Persistable lookup(Persistable id) {
        if (this.compute == null) {
            return null;
        }
        return this.compute.lookup(id);
    }

}
