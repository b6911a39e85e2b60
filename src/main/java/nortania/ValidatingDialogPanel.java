package nortania;

/**
 * Runs performAction and lets the error handler take any InvalidInputException. The inherited execute runs
 * only after success.
 */
public abstract class ValidatingDialogPanel extends ButtonSupport {
    
    public abstract void performAction() throws InvalidInputException;
    
    public ValidatingDialogPanel(final InputErrorHandler errorHandler) {
        super();
        Checks.checkNotNull(errorHandler);
        this.errorHandler = errorHandler;
    }
    
    /**
     * On failure, onSuccess is skipped and the exception is not rethrown.
     */
    public final void execute() {
        try {
            this.performAction();
        }
        catch (InvalidInputException t) {
            this.errorHandler.handle(t);
            return;
        }
        // Reached only when performAction returned normally; exceptions other than
        // InvalidInputException propagate past the catch.
        this.onSuccess();
    }
    
    public void onSuccess() {
        // An override that skips super leaves the inherited execute unrun.
        super.execute();
    }
    
    private final InputErrorHandler errorHandler;
}
