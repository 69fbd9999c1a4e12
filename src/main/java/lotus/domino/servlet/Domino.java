/*
 * Holds process-wide settings read by the servlet classes, a stack-trace helper and two
 * Content-Type parsers that return the given default when the header is null.
 */
package lotus.domino.servlet;

public class Domino
{
   public static String sessionCookieName = "SessionID";

   public static boolean allowSessionIdFromCookie = true;

   public static boolean allowSessionIdFromURL = true;

   public static int maxCookiesPerRequest = 20;

   public static boolean sessionsEnabled = true;

   public static void trace(Throwable t)
   {
      t.printStackTrace(System.err);
   }

   public static String getMimeTypeFromContentType(String contentType, String dflt)
   {

      if (contentType == null)
         return dflt;

      // Anything after the first ';' is dropped, so "text/plain; charset=ISO-8859-1" gives
      // "text/plain".
      int semi = contentType.indexOf(';');

      if (semi >= 0)
         contentType = contentType.substring(0, semi);

      return contentType.trim();
   }

   public static String getCharEncodingFromContentType(String contentType, String dflt)
   {

      if (contentType == null)
         return dflt;

      // The search ignores case but the result keeps the header's case, so "text/plain;
      // Charset=UTF-8; x=1" gives "UTF-8".
      int pos = contentType.toLowerCase().indexOf("charset=");

      if (pos < 0)
         return dflt;

      String charset = contentType.substring(pos + "charset=".length());

      int semi = charset.indexOf(';');

      if (semi >= 0)
         charset = charset.substring(0, semi);

      return charset.trim();
   }
}
