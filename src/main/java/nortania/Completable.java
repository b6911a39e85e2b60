package nortania;

/**
 * Something that can perform a clean up operation.
 *
 */
public interface Completable {

   /**
    * Performs a clean up operation.
    */
   void complete();

}
