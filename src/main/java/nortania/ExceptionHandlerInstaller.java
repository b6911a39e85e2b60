/*
 * Names this class in the sun.awt.exception.handler system property so that uncaught exceptions on
 * the AWT event thread reach handle. handle logs the throwable as fatal and ends the process with
 * status -1 when the throwable is an instance of a type in exitTypes.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Registers this class as the AWT event-dispatch exception handler and handles
 * the throwables passed to it.
 */
public final class ExceptionHandlerInstaller {
  private static final Collection exitTypes;
  /**
   * Guards against re-entry when logging the throwable raises another one.
   */
  private static boolean handling;
  public static Class handlerClass;

  static {
    exitTypes= new ArrayList();
  }

  public static void install() {
    Class handlerClass = ExceptionHandlerInstaller.handlerClass;
    if (handlerClass == null) {
      // The component type of an empty array of this class is the class itself; it is cached in
      // handlerClass.
      handlerClass = new ExceptionHandlerInstaller[0].getClass().getComponentType();
      ExceptionHandlerInstaller.handlerClass = handlerClass;
    }
    System.setProperty("sun.awt.exception.handler", handlerClass.getName());
  }

  public static void handle(Throwable e){
    if (handling) return;
    handling = true;
    try {
      try{
        // A failure while logging is swallowed so the handler cannot fail in turn.
        Checks.logFatal(e);
      } catch (Throwable ex) {
        // ignore
      }
      for (Iterator iterator = exitTypes.iterator(); iterator.hasNext();) {
        Class type = (Class) iterator.next();
        if(type.isInstance(e)) {
          System.exit(-1);
        }
      }
    } finally {
      handling = false;
    }
  }
}
