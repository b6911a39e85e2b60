/*
 * Unchecked exception with no-argument, message and cause constructors.
 */
package nortania;

public final class UncheckedException extends RuntimeException{
  public UncheckedException(){
  }
  
  public UncheckedException( String message ){
    super( message );
  }
  
  public UncheckedException( Throwable cause ){
    super( cause );
  }
}
