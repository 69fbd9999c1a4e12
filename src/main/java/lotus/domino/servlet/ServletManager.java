/*
 * Holds a static session context that all requests share.
 */
package lotus.domino.servlet;

public class ServletManager
{
   private static DominoHttpSessionContext c_sessionContext = new DominoHttpSessionContext();

   public static DominoHttpSessionContext getSessionContext()
   {
      return c_sessionContext;
   }
}
