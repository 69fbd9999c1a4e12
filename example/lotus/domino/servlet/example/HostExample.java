// Example host: hands one request to the servlet classes the way a CGI server does, with the
// server variables from the environment, the body on stdin and the response on stdout.
package lotus.domino.servlet.example;

import java.io.BufferedReader;
import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import lotus.domino.servlet.Domino;
import lotus.domino.servlet.DominoHttpServletRequest;
import lotus.domino.servlet.DominoHttpServletResponse;
import lotus.domino.servlet.DominoServletOutputStream;
import lotus.domino.servlet.NativeStubContext;

public class HostExample
{
   public static void main(String[] args) throws Exception
   {

      // Server variables come from the process environment and the body from standard input, while
      // headers and body both go to standard output.
      NativeStubContext api = new NativeStubContext(System.getenv(), System.in, System.out);
      DominoHttpServletRequest request = new DominoHttpServletRequest(api);
      // The response must be attached before getSession(true), because the session cookie is sent
      // through it; the test shows that a null response gives no session.
      request.setResponse(new DominoHttpServletResponse(api));
      DominoServletOutputStream out = new DominoServletOutputStream(api);

      // Headers go out first, so the session is made before any output.
      String requestedId = request.getRequestedSessionId();
      // The URL is checked first: an id in the query wins over a cookie, and both flags can be
      // true at once, so this reports URL in that case.
      String source = request.isRequestedSessionIdFromUrl() ? "URL"
         : request.isRequestedSessionIdFromCookie() ? "cookie" : "none";
      // This can return null, e.g. when Domino.sessionsEnabled is false, which the later branch
      // handles.
      HttpSession session = request.getSession(true);

      out.println("method: " + request.getMethod());
      out.println("request URI: " + request.getRequestURI());
      out.println("servlet path: " + request.getServletPath());
      out.println("path info: " + request.getPathInfo());
      out.println("path translated: " + request.getPathTranslated());
      // getRealPath maps the path under DOCUMENT_ROOT and gives null when that variable is absent.
      if (request.getPathInfo() != null)
         out.println("real path: " + request.getRealPath(request.getPathInfo()));
      out.println("query string: " + request.getQueryString());
      out.println("scheme: " + request.getScheme());
      out.println("server: " + request.getServerName() + ":" + request.getServerPort());
      out.println("protocol: " + request.getProtocol());
      out.println("remote user: " + request.getRemoteUser());
      out.println("remote address: " + request.getRemoteAddr());
      out.println("remote host: " + request.getRemoteHost());
      out.println("auth type: " + request.getAuthType());
      out.println("content type: " + request.getContentType());
      out.println("content length: " + request.getContentLength());
      out.println("character encoding: " + request.getCharacterEncoding());

      for (Enumeration e = request.getHeaderNames(); e.hasMoreElements(); )
      {
         String name = (String) e.nextElement();
         out.println("header " + name + ": " + request.getHeader(name));
      }

      Cookie[] cookies = request.getCookies();
      // getCookies returns null, not an empty array, when there are no cookies, hence the null
      // check in the loop condition.
      for (int i = 0; cookies != null && i < cookies.length; i++)
         out.println("cookie " + cookies[i].getName() + "=" + cookies[i].getValue() + " path="
            + cookies[i].getPath() + " version=" + cookies[i].getVersion());

      for (Enumeration e = request.getParameterNames(); e.hasMoreElements(); )
      {
         String name = (String) e.nextElement();
         // Repeated names print joined by commas, e.g. a=1&a=2 prints a=1,2.
         out.println("parameter " + name + "=" + request.getParameter(name));
      }

      out.println("requested session id: " + requestedId + " from " + source);
      if (session != null)
         out.println("session: " + session.getId() + " new=" + session.isNew());
      else
         out.println("session: none");

      // Content-Type parameters such as a charset are cut off, and a missing header counts as a
      // form, like a POST without one in the tests.
      String mimeType = Domino.getMimeTypeFromContentType(request.getContentType(),
         DominoHttpServletRequest.FORM_URL_ENCODED);
      // A URL-encoded POST body is consumed as parameters, so only other POST bodies are echoed
      // line by line.
      if (request.getMethod().equalsIgnoreCase("POST")
         && !mimeType.equalsIgnoreCase(DominoHttpServletRequest.FORM_URL_ENCODED))
      {
         BufferedReader reader = request.getReader();
         String line;
         while ((line = reader.readLine()) != null)
            out.println("body: " + line);
      }

      out.close();
      request.close();
   }
}
