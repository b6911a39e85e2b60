package nortania;

/**
 * Checked exception carrying either a detail message or a cause.
 */
public class LicenseException extends Exception
{
  /**
   * Constructs a <code>LicenseException</code> with the specified detail message.
   * 
   * @param s
   *          the detail message.
   */
  public LicenseException(String s)
  {
    super(s);
  }

  /**
   * Constructs a <code>LicenseException</code> with the specified cause.
   * 
   * @param cause
   *          the cause.
   */
  public LicenseException(Exception cause)
  {
    super(cause);
  }

}
