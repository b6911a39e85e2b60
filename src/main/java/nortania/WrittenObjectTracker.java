/*
 * Records which Persistable objects have been written since start and throws WrappedException when
 * the same object comes a second time. Only values whose kind is an ObjectKind accepted by the
 * filter are recorded; nulls and other kinds are skipped.
 */
package nortania;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class WrittenObjectTracker {
  private final CompareStatusFilter filter;
  private final Set written = new HashSet();

  public WrittenObjectTracker( CompareStatusFilter filter ) {
    Checks.checkNotNull( filter );
    this.filter = filter;
  }

  /**
   * The root counts as written, so meeting it again throws.
   */
  public final void start( Persistable compareRoot ) {
    written.clear();
    written.add( compareRoot );
  }

  public final void track( Collection values, PersistedValueKind kind ) throws WrappedException {
    if( values == null ) {
      return;
    }
    if( !( kind instanceof PersistedValueKind.ObjectKind ) || !filter.accepts( ( PersistedValueKind.ObjectKind )kind ) ) {
      return;
    }
    for( Iterator iterator = values.iterator(); iterator.hasNext(); ) {
      Persistable value = ( Persistable )iterator.next();
      markWritten( value );
    }
  }

  public final void track( Persistable value, PersistedValueKind.ObjectKind kind ) throws WrappedException{
    if( value == null ) {
      return;
    }
    if( !filter.accepts( kind ) ) {
      return;
    }
    markWritten( value );
  }

  private void markWritten( Persistable object ) throws WrappedException {
    // Duplicates are judged by the objects' equals and hashCode, since HashSet uses them.
    if( written.contains( object ) ) {
      throw new WrappedException( "Object '" + object + "' has been written twice." );
    }
    written.add( object );
  }
}
