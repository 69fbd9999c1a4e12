/*
 * Checked exception for failed native context calls, carrying a message.
 */
package lotus.domino.servlet;

public class NativeStubException extends Exception
{
   public NativeStubException(String message)
   {
      super(message);
   }
}
