/*
 * Turns a Cookie into a Set-Cookie header sent through the native context; only name, value,
 * Domain and Path are written, e.g. "SessionID=<id>; Path=/".
 */
package lotus.domino.servlet;

import javax.servlet.http.Cookie;

public class DominoHttpServletResponse
{
   protected NativeStubContext i_api;

   public DominoHttpServletResponse(NativeStubContext api)
   {
      i_api = api;
   }

   public void addCookie(Cookie cookie) throws NativeStubException
   {

      String value = cookie.getName() + "=" + cookie.getValue();

      if (cookie.getDomain() != null)
         value = value + "; Domain=" + cookie.getDomain();

      if (cookie.getPath() != null)
         value = value + "; Path=" + cookie.getPath();

      i_api.addHeader("Set-Cookie", value);
   }
}
