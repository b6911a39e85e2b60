package nortania;

/**
 * Interface to a class that takes a change.
 *
 */
public interface ChangeHandler {

   /**
    * Receives one change per call.
    */
   void handle(final ChangeEntry change);

}
