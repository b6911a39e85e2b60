/*
 * Holds the saved folder-pair projects and the last used one, as a singleton loaded on first use
 * from projects.xml in the application base directory and saved through XmlDocumentIo with
 * SettingsRegistry. A corrupt or missing file is logged, and an empty list takes its place, so
 * loading does not fail outward for those cases. Every change made through these methods checks
 * again that the last used project is still in the list.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProjectList implements Persistable {

  public static Persistable create() {
    return new ProjectList();
  }

  /**
   * The first call loads from disk; later calls return the same object until load is called again.
   */
  public static ProjectList getInstance() {
    if( instance == null ) {
      load();
    }
    return instance;
  }
  
  public static void load() {
    try {
      Holder holder = XmlDocumentIo.readDocumentFromFile( projectsFile );
      instance = ( ProjectList )XmlDocumentIo.convertDocument( holder,
        SettingsRegistry.instance, DescriptionErrorReporter.getInstance() );
    } catch( WrappedException e ) {
      // log an exception but do not cause the program to fail
      ErrorHandler.handleCorruptFile( e, projectsFile, profilesStore );
    } catch( ProcessException e ) {
      // log an exception but do not cause the program to fail
      ErrorHandler.handleCorruptFile( e, projectsFile, profilesStore );
    } catch( FileNotFoundException ex ) {
      // a missing file must not cause the program to fail
      ErrorHandler.logMissingFile( ex, projectsFile, profilesStore );
    } finally {
      // The finally block ensures an instance exists even when an unhandled exception escapes. If
      // load runs again and fails, the earlier instance stays.
      if( instance == null ) {
        // create an empty project list
        instance = new ProjectList();
      }
    }
  }
  
  public static void save() {
    try  {
      // The document is built from the current instance under the root name "Profiles", and
      // writeDocumentToFile then saves it as UTF-8.
      Holder documentBuilder
        = XmlDocumentIo.readDocumentWithReader( instance, "Profiles", SettingsRegistry.instance );
      XmlDocumentIo.writeDocumentToFile( 
          documentBuilder, projectsFile, "UTF-8" );
    } catch( IOException e ) {
      // Write failures are only logged, and callers get no signal that the save failed.
      Checks.logException( e );
    } catch( WrappedException e ) {
      Checks.logException( e );
    }
  }

  private final static File projectsFile
    = AppDirectories.resolveInBaseDir( "projects.xml" );
  private final static LoggerFacade profilesStore
    = LoggerFactory.getLogger( "nortania.profiles" );
  private static ProjectList instance;

  private final List projects = new ArrayList();
  public FolderPairSettings lastUsedProject;

  private ProjectList() {
  }

  public final List getProjects() {
    return Collections.unmodifiableList( this.projects );
  }
  
  /**
   * Each project passes through addProject, so the last one with a non-null name becomes
   * lastUsedProject. For the list A named and B unnamed, that is A. If no project is named, the
   * old value is kept only if it is still in the list.
   */
  public final void setProjects( List projectList ) {
    this.projects.clear();
    for( Iterator i = projectList.iterator(); i.hasNext(); ) {
      FolderPairSettings project = ( FolderPairSettings )i.next();
      addProject( project );
    }
    validateLastUsed();
  }
  
  /**
   * An unnamed project is never recorded as last used; a named one must already be in the list, or
   * the state check fails.
   */
  public final void setLastUsedProject( FolderPairSettings project ) {
    if( project.name == null ) {
      return;
    }
    Checks.checkState( this.projects.contains( project ) );
    this.lastUsedProject = project;
  }
  
  public final void addProject( FolderPairSettings project ) {
    this.projects.add( project );
    setLastUsedProject( project );
  }

  /**
   * The comparison is null-safe, so a null name finds the first unnamed project.
   */
  public final FolderPairSettings findProject( String projectName ) {
    for( Iterator i = this.projects.iterator(); i.hasNext(); ) {
      FolderPairSettings project = ( FolderPairSettings )i.next();
      if( CompareUtil.equalsNullSafe( ( Object )project.name, ( Object )projectName ) ) {
        return project;
      }
    }
    return null;
  }

  public final void removeProject( FolderPairSettings project ) {
    Checks.checkNotNull( project );
    this.projects.remove( project );
    validateLastUsed();
  }
  
  private void validateLastUsed() {
    if( !this.projects.contains( this.lastUsedProject ) ) {
      this.lastUsedProject = null;
    }
  }
  
  public final void writeTo( SettingsValueWriter writer ) throws WrappedException {
    writer.write( "projects", this.projects, PersistedValueKind.LIST );
    writer.write( "lastRecentlyUsedProject", this.lastUsedProject, PersistedValueKind.REFERENCE );
  }

  public final void readFrom( SettingsReader reader ) throws WrappedException {
    reader.readList( "projects", this.projects, PersistedValueKind.LIST );
    // The reference is read after the list and checked again, so a reference that is not among the
    // loaded projects is dropped.
    this.lastUsedProject
      = ( FolderPairSettings )reader.read( "lastRecentlyUsedProject", this.lastUsedProject, PersistedValueKind.REFERENCE );
    validateLastUsed();
  }
}
