/*
 * Builds a Persistable tree from a source with TreeBuilder, once and on demand, passing it a
 * shared map that links source objects to built objects. lookup searches that map in reverse, and
 * applyResult hands the built tree and the map to ReferencingSettings. Errors from either step are
 * logged, not thrown.
 */
package nortania;

import java.util.HashMap;

public final class SyncCompute {
  private final Persistable source;
  private final PersistedTypeRegistry options;
  private final PersistedTypeRegistry syncOptions;
  private Persistable result;

  /**
   * Shared state: getResult clears it before building, and both lookup and applyResult read what
   * the build left in it.
   */
  private final IdentityMap cache = new IdentityMap(new HashMap());

  public SyncCompute(Persistable source, PersistedTypeRegistry options) {
    // The public constructor uses the same registry for both building and applying.
    this(source, options, options);
  }

  private SyncCompute(Persistable source, PersistedTypeRegistry options, PersistedTypeRegistry syncOptions) {
    Checks.checkNotNull(source);
    Checks.checkNotNull(options);
    Checks.checkNotNull(syncOptions);
    this.source = source;
    this.options = options;
    this.syncOptions = syncOptions;
  }

  public final Persistable getResult() {
    // The result is cached, but after a failed build it stays null, so the next call clears the
    // map and builds again.
    if (this.result == null) {
      this.cache.clear();
      try {
      this.result = new TreeBuilder(this.source, this.cache, this.options).build();

      } catch(WrappedException exc) {
      Checks.checkNotNull(exc);
        Log.error(exc.getMessage());
      }
    }
    return this.result;
  }

  /**
   * Gets a referenced {@link Persistable} for given element.
   */
  public final Persistable lookup(Persistable element) {
    // Returns the source element the given built element was made from; identity is used, not equals.
    for (java.util.Iterator i = this.cache.keySet().iterator(); i.hasNext();) {
      // A linear scan over every key, so its cost grows with the map; returns null when no entry
      // maps to the element.
      Object source = i.next();
      if (this.cache.get(source) == element) return (Persistable)source;
    }
    return null;
  }

  public final void applyResult() {
    // Does nothing until getResult has produced a tree.
    if (this.result == null) return;
    try {
      new ReferencingSettings(this.result, this.syncOptions, this.cache).apply();
    } catch (WrappedException exc) {
      Checks.checkNotNull(exc);
      Log.error(exc.getMessage());
    }
  }
}
