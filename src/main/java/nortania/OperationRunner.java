/*
 * Deep-clones a model at construction using the type registry. On run, it synchronizes the clone
 * and the original with a Synchronizer under the same registry. A sync failure becomes a failed
 * state check carrying the exception's message.
 */
package nortania;

public final class OperationRunner {
  private final Persistable model;
  public final Persistable filtered;
  private final PersistedTypeRegistry options;

  public OperationRunner(Persistable model, PersistedTypeRegistry options) {
    Checks.checkNotNull(model);
    Checks.checkNotNull(options);
    this.model = model;
    this.filtered = ObjectCloner.deepClone(model, options);
    this.options = options;
  }

  public final void run() {
    try {
      new Synchronizer(filtered, model, options).synchronize();

    } catch (WrappedException e) {
      Checks.checkState(false, e.getMessage());
    }
  }
}
