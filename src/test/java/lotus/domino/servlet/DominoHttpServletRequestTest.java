/*
 * Drives DominoHttpServletRequest through a NativeStubContext built from a Hashtable of server
 * variables, a byte-array body and a shared byte-array output. The tests then assert what the
 * request reports for server variables, headers, cookies, parameters, body access and sessions.
 * Sessions live in the static context from ServletManager and settings live in Domino's static
 * fields. Any test that changes a setting restores it in a finally block so later tests see the
 * defaults.
 */
package lotus.domino.servlet;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Hashtable;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class DominoHttpServletRequestTest
{
   private ByteArrayOutputStream i_out = new ByteArrayOutputStream();

   // Creates the request as the example host does: context, request, then its response.
   private DominoHttpServletRequest request(String method, String query, String reqhdr, String body)
      throws Exception
   {

      Hashtable vars = new Hashtable();
      vars.put("REQUEST_METHOD", method);
      vars.put("QUERY_STRING", query);
      vars.put("REQHDR", reqhdr);
      vars.put("REQUEST_CONTENT_LENGTH", String.valueOf(body.getBytes("UTF-8").length));
      return request(vars, body);
   }

   private DominoHttpServletRequest request(Hashtable vars, String body) throws Exception
   {

      // Clears the previous request's output, so a check on i_out sees only what this request
      // wrote, such as its Set-Cookie line.
      i_out.reset();
      NativeStubContext api = new NativeStubContext(vars,
         new ByteArrayInputStream(body.getBytes("UTF-8")), i_out);
      DominoHttpServletRequest request = new DominoHttpServletRequest(api);
      // A response must be attached before getSession(true) can create a session; sessionRules
      // shows that with a null response the call gives null.
      request.setResponse(new DominoHttpServletResponse(api));
      return request;
   }

   @Test
   public void serverVariables() throws Exception
   {

      Hashtable vars = new Hashtable();
      vars.put("REQUEST_METHOD", "GET");
      // URI carries the query, which getRequestURI is expected to drop, giving /servlet/echo/docs.
      vars.put("URI", "/servlet/echo/docs?a=1");
      vars.put("SCRIPT_NAME", "/servlet/echo");
      vars.put("PATH_INFO", "/docs");
      vars.put("PATH_TRANSLATED", "/srv/www/docs");
      vars.put("QUERY_STRING", "a=1");
      // HTTPS=on makes the scheme https and isSecure true.
      vars.put("HTTPS", "on");
      vars.put("SERVER_NAME", "example.org");
      vars.put("SERVER_PORT", "8443");
      vars.put("SERVER_PROTOCOL", "HTTP/1.0");
      vars.put("REMOTE_USER", "ann");
      vars.put("REMOTE_ADDR", "127.0.0.1");
      vars.put("REMOTE_HOST", "localhost");
      vars.put("AUTH_TYPE", "Basic");
      // The declared length is reported as is, even though the body here is empty.
      vars.put("REQUEST_CONTENT_LENGTH", "12");
      // getRealPath joins DOCUMENT_ROOT with the path, so /docs/a.txt becomes /srv/www/docs/a.txt;
      // the stub builds it with java.io.File, so the separator is the platform's.
      vars.put("DOCUMENT_ROOT", "/srv/www");
      vars.put("REQHDR", "");
      DominoHttpServletRequest request = request(vars, "");

      assertEquals("GET", request.getMethod());
      assertEquals("/servlet/echo/docs", request.getRequestURI());
      assertEquals("/servlet/echo", request.getServletPath());
      assertEquals("/docs", request.getPathInfo());
      assertEquals("/srv/www/docs", request.getPathTranslated());
      assertEquals("a=1", request.getQueryString());
      assertEquals("https", request.getScheme());
      assertTrue(request.isSecure());
      assertEquals("example.org", request.getServerName());
      assertEquals(8443, request.getServerPort());
      assertEquals("HTTP/1.0", request.getProtocol());
      assertEquals("ann", request.getRemoteUser());
      assertEquals("127.0.0.1", request.getRemoteAddr());
      assertEquals("localhost", request.getRemoteHost());
      assertEquals("Basic", request.getAuthType());
      assertEquals(12, request.getContentLength());
      // Server variables can also be read as request attributes by name.
      assertEquals("example.org", request.getAttribute("SERVER_NAME"));
      assertTrue(Collections.list(request.getAttributeNames()).contains("SERVER_NAME"));
      assertEquals("/srv/www/docs/a.txt", request.getRealPath("/docs/a.txt"));
   }

   @Test
   public void missingVariablesFallBack() throws Exception
   {

      Hashtable vars = new Hashtable();
      // Numbers that do not parse give -1. With HTTPS, SERVER_PROTOCOL, REMOTE_USER and
      // DOCUMENT_ROOT absent, the results are http, HTTP/1.1, null and null.
      vars.put("SERVER_PORT", "eighty");
      vars.put("REQUEST_CONTENT_LENGTH", "x");
      DominoHttpServletRequest request = request(vars, "");

      assertEquals("http", request.getScheme());
      assertEquals("HTTP/1.1", request.getProtocol());
      assertEquals(-1, request.getServerPort());
      assertEquals(-1, request.getContentLength());
      assertNull(request.getRemoteUser());
      assertNull(request.getRealPath("/a"));
   }

   @Test
   public void headers() throws Exception
   {

      // CRLF, bare LF and bare CR all end a line.
      DominoHttpServletRequest request = request("GET", "", "Content-Type: text/plain; charset=ISO-8859-1\r\n"
         + "X-Count: 42\nIf-Modified-Since: Sun, 06 Nov 1994 08:49:37 GMT\rHost: a:80\r\nno colon\r\n", "");

      // Header lookup ignores case, and Content-Type keeps its parameters in the full header
      // value.
      assertEquals("text/plain; charset=ISO-8859-1", request.getHeader("content-type"));
      assertEquals("text/plain; charset=ISO-8859-1", request.getContentType());
      assertEquals("ISO-8859-1", request.getCharacterEncoding());
      assertEquals(42, request.getIntHeader("x-count"));
      assertEquals(-1, request.getIntHeader("X-Missing"));
      // The HTTP date is parsed to epoch milliseconds: 06 Nov 1994 08:49:37 GMT is 784111777
      // seconds.
      assertEquals(784111777000L, request.getDateHeader("If-Modified-Since"));
      assertEquals("a:80", request.getHeader("HOST"));
      // The line with no colon is dropped, which leaves Content-Type, X-Count, If-Modified-Since
      // and Host.
      assertEquals(4, Collections.list(request.getHeaderNames()).size());
      assertEquals(Collections.list(request.getHeaders("host")), Collections.singletonList("a:80"));
   }

   @Test
   public void cookies() throws Exception
   {

      // Attributes apply to the cookie before them. The leading $Path has no cookie yet and does
      // not become a's path; a takes /p and example.org from what follows it. A comma also
      // separates cookies, and only the first '=' splits name from value, so b==2 has the value
      // =2.
      DominoHttpServletRequest request = request("GET", "", "Cookie: $Path=/ignored; $Version=1; a=1; $Version=1; "
         + "$Path=/p; $Domain=example.org, b==2\r\n", "");
      Cookie[] cookies = request.getCookies();

      assertEquals(2, cookies.length);
      assertEquals("a", cookies[0].getName());
      assertEquals("1", cookies[0].getValue());
      assertEquals(1, cookies[0].getVersion());
      assertEquals("/p", cookies[0].getPath());
      assertEquals("example.org", cookies[0].getDomain());
      assertEquals("=2", cookies[1].getValue());
      // No attributes follow b, so its version stays 0 and its path null.
      assertEquals(0, cookies[1].getVersion());
      assertNull(cookies[1].getPath());

      // A quoted version is read; one with no value is ignored.
      cookies = request("GET", "", "Cookie: c=3; $Version=\"1\"; d=4; $Version\r\n", "").getCookies();
      assertEquals(1, cookies[0].getVersion());
      assertEquals(0, cookies[1].getVersion());

      // A header holding only attributes, or no Cookie header at all, gives null rather than an
      // empty array.
      assertNull(request("GET", "", "Cookie: $Path=/\r\n", "").getCookies());
      assertNull(request("GET", "", "", "").getCookies());
   }

   @Test
   public void cookieLimitPerRequest() throws Exception
   {

      // A static setting, saved and restored so that other tests keep the default of 20.
      int max = Domino.maxCookiesPerRequest;
      Domino.maxCookiesPerRequest = 2;
      try
      {
         // Parsing stops at the limit: b is the second cookie, and its following $Path=/b is not
         // applied, as the null path shows.
         Cookie[] cookies = request("GET", "", "Cookie: a=1; b=2; $Path=/b; c=3\r\n", "").getCookies();
         assertEquals(2, cookies.length);
         assertNull(cookies[1].getPath());
      }
      finally
      {
         Domino.maxCookiesPerRequest = max;
      }
   }

   @Test
   public void parameters() throws Exception
   {

      DominoHttpServletRequest get = request("GET", "a=1&a=2&b=x", "", "");
      // For a repeated name, getParameter joins the values with commas while getParameterValues
      // keeps them apart.
      assertEquals("1,2", get.getParameter("a"));
      assertArrayEquals(new String[] { "1", "2" }, get.getParameterValues("a"));
      assertEquals(2, Collections.list(get.getParameterNames()).size());
      // An empty value is skipped, so a=&a=b gives just b rather than ",b".
      assertEquals("b", request("GET", "a=&a=b", "", "").getParameter("a"));

      // The body's parameters win and are not merged with the query.
      DominoHttpServletRequest post = request("POST", "q=1",
         "Content-Type: application/x-www-form-urlencoded; charset=UTF-8\r\n", "name=Ann+Lee");
      // A '+' in form data decodes to a space.
      assertEquals("Ann Lee", post.getParameter("name"));
      assertNull(post.getParameter("q"));
   }

   @Test
   public void parameterRules() throws Exception
   {

      // A malformed GET query gives no parameters.
      assertFalse(request("GET", "a=1&b", "", "").getParameterNames().hasMoreElements());

      // A POST without a Content-Type is read as a form.
      assertEquals("1", request("POST", "", "", "f=1").getParameter("f"));

      // The query is the fallback for a POST whose body gives none.
      DominoHttpServletRequest text = request("POST", "q=1&q=2", "Content-Type: text/plain\r\n", "f=1");
      // The text/plain body is not parsed, so f is absent and the body is left unread for
      // getReader.
      assertEquals("1,2", text.getParameter("q"));
      assertNull(text.getParameter("f"));
      assertEquals("f=1", text.getReader().readLine());
   }

   @Test
   public void body() throws Exception
   {

      // The reader decodes with the charset from Content-Type, so the two UTF-8 bytes of é come
      // back as one character.
      DominoHttpServletRequest request = request("PUT", "", "Content-Type: text/plain; charset=UTF-8\r\n", "h\u00e9\nnext");
      BufferedReader reader = request.getReader();
      assertEquals("h\u00e9", reader.readLine());
      // getReader hands back the same reader on every call; once it is taken, getInputStream
      // throws IllegalStateException.
      assertSame(reader, request.getReader());
      try
      {
         request.getInputStream();
         fail();
      }
      catch (IllegalStateException expected)
      {
      }

      // close() frees the body for the stream, which then excludes the reader.
      request.close();
      request.getInputStream();
      try
      {
         request.getReader();
         fail();
      }
      catch (IllegalStateException expected)
      {
      }

      // With no Content-Type, é arrives as the two UTF-8 bytes 0xC3 and 0xA9.
      DominoHttpServletRequest bytes = request("PUT", "", "", "\u00e9");
      // Reads continue across getInputStream calls and end with -1 once the body is used up.
      assertEquals(0xC3, bytes.getInputStream().read());
      assertEquals(0xA9, bytes.getInputStream().read());
      assertEquals(-1, bytes.getInputStream().read());
   }

   @Test
   public void sessions() throws Exception
   {

      DominoHttpServletRequest first = request("GET", "", "", "");
      // Creating a session writes its cookie at once, with path /, as a header line ahead of any
      // body.
      HttpSession session = first.getSession(true);
      String id = session.getId();
      assertEquals("Set-Cookie: SessionID=" + id + "; Path=/\r\n", i_out.toString("UTF-8"));
      assertTrue(session.isNew());

      DominoHttpServletRequest byCookie = request("GET", "", "Cookie: SessionID=" + id + "\r\n", "");
      // getSession(false) finds the session by the cookie's id and leaves isNew true. The later
      // getSession() marks it not new and writes nothing, since the client already holds the
      // cookie.
      assertSame(session, byCookie.getSession(false));
      assertTrue(byCookie.isRequestedSessionIdValid());
      assertTrue(byCookie.isRequestedSessionIdFromCookie());
      assertFalse(byCookie.isRequestedSessionIdFromURL());
      assertTrue(session.isNew());
      assertSame(session, byCookie.getSession());
      assertFalse(session.isNew());
      assertEquals(0, i_out.size());

      // An id in the URL wins over the cookie.
      DominoHttpServletRequest byUrl = request("GET", "SessionID=" + id, "Cookie: SessionID=other\r\n", "");
      // The query's id is taken over the cookie's, yet both source flags are true because both
      // carried an id.
      assertEquals(id, byUrl.getRequestedSessionId());
      assertTrue(byUrl.isRequestedSessionIdFromUrl());
      assertTrue(byUrl.isRequestedSessionIdFromCookie());
      assertSame(session, byUrl.getSession(false));

      session.invalidate();
      // After invalidate() the id maps to no session, so it is reported invalid.
      assertFalse(request("GET", "SessionID=" + id, "", "").isRequestedSessionIdValid());
   }

   @Test
   public void sessionRules() throws Exception
   {

      // A session cannot be created without a response to carry its cookie, nor under an id
      // that the client chose.
      DominoHttpServletRequest noResponse = request("GET", "SessionID=chosen", "", "");
      noResponse.setResponse(null);
      assertNull(noResponse.getSession(true));
      HttpSession fresh = request("GET", "SessionID=chosen", "", "").getSession(true);
      // A fresh id is issued and sent back, and the context holds nothing under "chosen".
      assertFalse("chosen".equals(fresh.getId()));
      assertEquals("Set-Cookie: SessionID=" + fresh.getId() + "; Path=/\r\n", i_out.toString("UTF-8"));
      assertNull(ServletManager.getSessionContext().getSession("chosen"));
      // With no id in the request, getSession(false) gives null.
      assertNull(request("GET", "", "", "").getSession(false));

      // When sessions are off, getSession(true) returns null and writes no header; the flag is
      // restored in finally.
      Domino.sessionsEnabled = false;
      try
      {
         assertNull(request("GET", "", "", "").getSession(true));
         assertEquals(0, i_out.size());
      }
      finally
      {
         Domino.sessionsEnabled = true;
      }
   }
}
