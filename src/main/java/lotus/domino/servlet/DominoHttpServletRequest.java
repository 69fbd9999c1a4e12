package lotus.domino.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

public class DominoHttpServletRequest implements HttpServletRequest
{
   /**
   * The APICALL server variable contains a call to retrieve the IP address of the Web client.
   */

   public static final String REMOTE_ADDR = "REMOTE_ADDR";

   /**
   * The APICALL server variable contains a call to retrieve the host computer name
   * of the Web client (if known).
   */

   public static final String REMOTE_HOST = "REMOTE_HOST";

   /**
   * The APICALL server variable contains a call to retrieve the network name
   * or IP address of the server.
   */

   public static final String SERVER_NAME = "SERVER_NAME";

   /**
   * The APICALL server variable contains a call to retrieve the port number that was
   * specified when the Web browser connected to the Web server.
   */

   public static final String SERVER_PORT = "SERVER_PORT";

   /**
   * The APICALL server variable contains a call to retrieve the query string portion
   * of the incoming requests, that is, the information that appears after the "?" symbol
   * in the URL.
   */

   public static final String QUERY_STRING = "QUERY_STRING";

   /**
   * The APICALL server variable contains a call to retrieve the content length in an HTTP request.
   */

   public static final String REQUEST_CONTENT_LENGTH = "REQUEST_CONTENT_LENGTH";

   /**
   * The APICALL server variable contains a call to the name and revision of the
   * information protocol specified in the request; for example, HTTP/1.0.
   */

   public static final String SERVER_PROTOCOL = "SERVER_PROTOCOL";

   /**
   * The APICALL server variable contains current state of the SSL environment.
   * "ON" indicates SSL is active.
   */

   public static final String HTTPS = "HTTPS";

   /**
   * The APICALL server variable contains a call to the authorization method used
   * to validate a user; for example, Basic, Digest.
   */

   public static final String AUTH_TYPE = "AUTH_TYPE";

   /**
   * The APICALL server variable contains a call to the additional path information.
   * The extra path information, as given by the client.
   */

   public static final String PATH_INFO = "PATH_INFO";

   /**
   * The APICALL server variable contains a translated version of PATH_INFO,
   * which takes the path and does any virtual-to-physical mapping to it.
   */

   public static final String PATH_TRANSLATED = "PATH_TRANSLATED";

   /**
   * The APICALL server variable contains a call to the HTTP method; for example, POST, GET.
   */

   public static final String REQUEST_METHOD = "REQUEST_METHOD";

   /**
   * The APICALL server variable contains a call to retrieve the name of the authenticated user.
   */

   public static final String REMOTE_USER = "REMOTE_USER";

   /**
   * The APICALL server variable contains a call to retrieve the entire set of HTTP request headers.
   */

   public static final String REQHDR = "REQHDR";

   /**
   * The APICALL server variable contains a call to the name of the script program.
   */

   public static final String SCRIPT_NAME = "SCRIPT_NAME";

   /**
   * The APICALL server variable contains a call to the full request URI. This section
   * of the URL lets you identify a resource on the server and is typically the portion
   * of the URL that follows the DNS address. It is a string beginning with a forward
   * slash (/) that represents a hierarchical structure that can describe files,
   * directories, objects from a database, or the result of a query.
   */

   public static final String URI = "URI";

   public static final String FORM_URL_ENCODED = "application/x-www-form-urlencoded";

   /**
    * Initial capacities of the header and parameter tables.
    */
   public static final int REQHDR_HTABSIZE = 17;

   public static final int QPARAM_HTABSIZE = 5;

   private NativeStubContext    i_api;
   private Hashtable            i_parms;
   private Hashtable            i_headers;
   private ServletInputStream   i_inStr;
   private BufferedReader       i_inReader;
   private String               i_sessionId;
   private boolean              i_sessionIdFromURL;
   private boolean              i_sessionIdFromCookie;
   private DominoHttpServletResponse i_response;

   // Source of the random part of new session ids
   private static Random c_randGenerator = new SecureRandom();

   // The server variables that getAttribute reads, as getAttributeNames lists them
   private static final String[] c_attributeNames = { REMOTE_ADDR, REMOTE_HOST, SERVER_NAME,
      SERVER_PORT, QUERY_STRING, REQUEST_CONTENT_LENGTH, SERVER_PROTOCOL, HTTPS, AUTH_TYPE,
      PATH_INFO, PATH_TRANSLATED, REQUEST_METHOD, REMOTE_USER, REQHDR, SCRIPT_NAME, URI };

   public DominoHttpServletRequest(NativeStubContext api)
   {

      i_api = api;
      i_response = null;
      i_sessionId = null;
      i_sessionIdFromURL = false;
      i_sessionIdFromCookie = false;

      parseHeaders();

   }

   /**
    * Closes whichever of the stream or reader was opened. The cleared fields mean a later
    * getInputStream or getReader builds a new one.
    */
   public void close() throws IOException
   {

      if (i_inStr != null)
         i_inStr.close();

      if (i_inReader != null)
         i_inReader.close();

      i_inStr = null;
      i_inReader = null;
      i_headers = null;
      i_sessionId = null;

      i_response = null;

   }

   public Cookie[] getCookies()
   {

      String header = getHeader("Cookie");

      if (header == null)
         return null;

      Cookie[] cookies = null;
      Vector vCookies = new Vector();

      parseCookieString(header, vCookies);

      // Callers get null both when there is no Cookie header and when it holds no cookies, never
      // an empty array.
      if (vCookies.size() > 0)
      {

         cookies = new Cookie[vCookies.size()];

         for (int i = 0; i < vCookies.size(); i++)
         {
            cookies[i] = (Cookie) vCookies.elementAt(i);
         }

         return cookies;
      }
      else
      {
         return cookies;
      }

   }

   private static void parseCookieString(String cookieHeader, Vector vCookie)
   {

      Cookie curCookie = null;

      // Get an enumeration of the semicolon-separated cookie pairs
      StringTokenizer setTokens = new StringTokenizer(cookieHeader, ",;");

      while (setTokens.hasMoreTokens())
      {
         Cookie cookie = null;           // We won't create a cookie until we have all its info
         String cookieName = null;
         String cookieValue = null;

         int version = 0;       // Assume version is zero unless we find out otherwise

         // Parse the name, value pair
         StringTokenizer cookieValues = new StringTokenizer(setTokens.nextToken(), "=");

         cookieName = cookieValues.nextToken().trim();

         if (cookieValues.hasMoreTokens())
         {
            // get the rest of the string without delimiter.
            cookieValue = cookieValues.nextToken("").substring(1).trim();
         }

         // "$Version" becomes no cookie of its own. It sets the version of the cookie just before
         // it, and is ignored when none has been seen yet.
         if (cookieName.equalsIgnoreCase("$version"))
         {
            // RFC 2109 sends the value quoted. No value, or one that is no number, leaves the
            // version at 0.
            try
            {
               if (cookieValue != null)
                  version = Integer.parseInt(cookieValue.replace('"', ' ').trim());
            }
            catch (NumberFormatException e)
            {
            }

            // The version attribute might precede its cookie,
            // in which case there is no cookie object yet. If there
            // is an object, we set the version item now; otherwise
            // we just set a default version of zero for the next cookie
            if (curCookie != null)
               curCookie.setVersion(version);
         }

         // The currently accepted standard does not allow for attributes that begin with the '$' character
         if (!cookieName.startsWith("$"))
         {

            // In this implementation we consider this
            // attribute to be a cookie itself. According
            // to the current standard, though, this can also
            // be just a cookie attribute, in which case first
            // this cookie name/value appears, subsequent but same-named
            // values are really just different values in a multi-valued
            // attribute. We have no way of distinguishing between
            // the distinct cases at the moment.
            cookie = new Cookie(cookieName, cookieValue);
            cookie.setVersion(version);

            vCookie.addElement(cookie);

            // remember this as the "current" Cookie
            curCookie = cookie;

            // Parsing stops once Domino.maxCookiesPerRequest cookies are stored; later pairs,
            // including their attributes, are dropped.
            if (vCookie.size() >= Domino.maxCookiesPerRequest)
               break;   // done with cookies

         }
         else
         {

            // "$Path" and "$Domain" change the most recent cookie; before any cookie they are
            // ignored.
            if (cookieName.equalsIgnoreCase("$path") && curCookie != null)
            {
               curCookie.setPath(cookieValue);

            }
            else if (cookieName.equalsIgnoreCase("$domain") && curCookie != null)
            {
               curCookie.setDomain(cookieValue);
            }

         }

      }   //while (setTokens.hasMoreTokens())

   }  // parse cookie string

   private void parseHeaders()
   {

      String headerStr;

      try
      {

         headerStr = i_api.extract(REQHDR);

         if (headerStr == null)
         {

            i_headers = new Hashtable(REQHDR_HTABSIZE);

            return;
         }

         // CR and LF both split lines and empty lines are skipped, so CRLF and bare LF input parse
         // the same way.
         StringTokenizer lines = new StringTokenizer(headerStr, "\r\n");

         i_headers = new Hashtable(REQHDR_HTABSIZE);

         while (lines.hasMoreTokens())
         {
            String line = lines.nextToken();

            int delim = line.indexOf(":");

            if (delim < 0)
               continue;

            // Names are stored in uppercase, which makes getHeader case-insensitive. A repeated
            // header keeps only its last value.
            String variable = line.substring(0, delim).toUpperCase().trim();

            // Only the first colon splits, so "Host: a:80" stores "a:80". Lines with no colon are
            // skipped.
            String value = line.substring(delim + 1).trim();

            i_headers.put(variable, value);
         }

      }
      catch (Exception e)
      {
         Domino.trace(e);
      }
   }


   public String getMethod()
   {

      String method;

      try
      {
         method = i_api.extract(REQUEST_METHOD);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }

      return method;

   }

   public String getRequestURI()
   {

      String requri;

      try
      {
         requri = i_api.extract(URI);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }

      // Strip off the query string, if any
      int qPos = requri.indexOf("?");

      if (qPos >= 0)
      {
         requri = requri.substring(0, qPos);
      }

      return requri;

   }

   public String getServletPath()
   {

      String servletPath;

      try
      {
         servletPath = i_api.extract(SCRIPT_NAME);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }

      return servletPath;
   }

   public String getPathInfo()
   {

      String pathInfo;

      try
      {
         pathInfo = i_api.extract(PATH_INFO);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return pathInfo;
   }

   public String getPathTranslated()
   {

      String pathTranslated;

      try
      {
         pathTranslated = i_api.extract(PATH_TRANSLATED);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return pathTranslated;
   }

   public String getQueryString()
   {

      String queryString;

      try
      {
         queryString = i_api.extract(QUERY_STRING);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return queryString;
   }

   public String getRemoteUser()
   {

      String userName;

      try
      {
         userName = i_api.extract(REMOTE_USER);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return userName;
   }

   public String getRemoteAddr()
   {

      String remoteAddr;

      try
      {
         remoteAddr = i_api.extract(REMOTE_ADDR);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return remoteAddr;
   }

   public String getRemoteHost()
   {

      String remoteHost;

      try
      {
         remoteHost = i_api.extract(REMOTE_HOST);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return remoteHost;
   }

   public String getRealPath
      (String path)
   {

      String realPath;

      try
      {
         realPath = i_api.translate(path);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return realPath;
   }

   /**
    * A lookup failure gives "http" without a trace. Only "ON", in any case, gives "https".
    */
   public String getScheme()
   {

      String scheme;

      try
      {

         scheme = i_api.extract(HTTPS).toUpperCase();

      }
      catch (NativeStubException e)
      {
         return "http";
      }

      if (scheme.length() > 0 && scheme.equals("ON"))
         return "https";
      else
         return "http";
   }

   /**
    * -1 is returned both when the variable cannot be read and when it is not a number.
    */
   public int getServerPort()
   {

      int serverPort;
      String portStr;

      try
      {
         portStr = i_api.extract(SERVER_PORT);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return -1;
      }

      try
      {
         serverPort = Integer.parseInt(portStr);
      }
      catch (NumberFormatException e)
      {
         serverPort = -1;
      }

      return serverPort;
   }

   public String getProtocol()
   {

      String protocolStr;

      try
      {
         protocolStr = i_api.extract(SERVER_PROTOCOL);
      }
      catch (NativeStubException ex)
      {
         // When the variable cannot be read, HTTP/1.1 is assumed.
         return "HTTP/1.1";
      }
      return protocolStr;
   }

   public String getContentType()
   {
      return getHeader("Content-Type");
   }

   public String getServerName()
   {
      String svrName;

      try
      {
         svrName = i_api.extract(SERVER_NAME);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return svrName;

   }

   /**
    * -1 stands for a length that cannot be read or parsed, the same value the servlet API uses for
    * an unknown length.
    */
   public int getContentLength()
   {

      int contentLen;
      String contentLenStr;

      try
      {
         contentLenStr = i_api.extract(REQUEST_CONTENT_LENGTH);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return -1;
      }

      try
      {
         contentLen = Integer.parseInt(contentLenStr);
      }
      catch (NumberFormatException e)
      {
         contentLen = -1;
      }

      return contentLen;
   }

   public String[] getParameterValues(String name)
   {
      if (i_parms == null)
         loadParameters();

      return (String[]) i_parms.get(name);
   }

   public String getAuthType()
   {

      String authType;

      try
      {
         authType = i_api.extract(AUTH_TYPE);
      }
      catch (NativeStubException ex)
      {
         Domino.trace(ex);
         return null;
      }
      return authType;

   }

   /**
    * After this runs i_parms is never null. A GET with a malformed query, or a method other than
    * GET or POST, leaves an empty table.
    */
   public void loadParameters()
   {

      String queryString = getQueryString();

      String method = getMethod().toUpperCase();

      if (queryString == null)
         queryString = "";

      if (method.equals("GET"))
      {
         try
         {
            i_parms = HttpUtils.parseQueryString(queryString);
         }
         catch (IllegalArgumentException e)
         {
            Domino.trace(e);
            i_parms = new Hashtable(QPARAM_HTABSIZE);
         }

      }
      else if (method.equals("POST"))
      {

         // The body is parsed only when the reader has not been taken and the content type is
         // form-urlencoded; a body already read as text cannot be read again here.
         if (!readerInUse())
         {

            String formEncoded = Domino.getMimeTypeFromContentType(getContentType(), FORM_URL_ENCODED);

            if (formEncoded != null && formEncoded.equalsIgnoreCase(FORM_URL_ENCODED))
            {
               ServletInputStream inStream = getInputStream();

               i_parms = HttpUtils.parsePostData(getContentLength(), inStream);

            }

         }

         // The query string is a fallback only when the body gave no parameters; it is never
         // merged with body parameters.
         if (i_parms == null || i_parms.size() == 0)
         {

            try
            {
               Hashtable qHT = HttpUtils.parseQueryString(queryString);

               for (Enumeration e = qHT.keys();
                    e.hasMoreElements(); )
               {

                  if (i_parms == null)
                     i_parms = new Hashtable();

                  String key = (String) e.nextElement();

                  String[] val = (String[]) qHT.get(key);

                  for (int j = 0; j < val.length; j++)
                  {
                     addParameter(i_parms, key, val[j]);
                  }
               }

            }
            catch (IllegalArgumentException e)
            {
            }

         }
      }

      if (i_parms == null)
         i_parms = new Hashtable(QPARAM_HTABSIZE);
   }

   /**
    * Appends rather than replaces, so repeated keys keep every value in arrival order: adding "1"
    * then "2" under "a" gives {"1","2"}.
    */
   private void addParameter(Hashtable ht, String key, String val)
   {

      String[] array = (String[]) ht.get(key);

      String[] newArray;

      if (array != null)
      {
         newArray = new String[array.length + 1];

         for (int i = 0; i < array.length; i++)
            newArray[i] = array[i];
      }
      else
      {
         newArray = new String[1];
      }

      newArray[newArray.length - 1] = val;

      ht.put(key, newArray);
   }

   public String getParameter(String name)
   {

      String[] pArray = null;

      if (i_parms == null)
      {
         loadParameters();
      }

      if (i_parms != null)
      {
         pArray = (String[]) i_parms.get(name);

         if (pArray == null)
         {
            return null;
         }

         // Values are joined with commas: a=1&a=2 gives "1,2". Because the test is for an empty
         // result so far, leading empty values leave no comma: {"", "b"} gives "b".
         String pList = "";

         for (int i = 0; i < pArray.length; i++)
         {
            if (!pList.equals(""))
               pList = pList + ",";

            pList = pList + pArray[i];
         }
         return pList;
      }
      else
      {
         return null;
      }

   }

   public Enumeration getParameterNames()
   {

      if (i_parms == null)
      {
         loadParameters();
      }

      return i_parms.keys();

   }

   public String getHeader(String variable)
   {

      if (variable == null)
         return null;

      return (String) i_headers.get(variable.toUpperCase());

   }

   public int getIntHeader(String variable)
   {

      if (variable == null)
         return -1;

      String value = (String) i_headers.get(variable.toUpperCase());

      if (value == null)
         return -1;

      // A value that is not a number throws NumberFormatException rather than returning -1.
      return Integer.parseInt(value);

   }

   public long getDateHeader(String variable)
   {

      String value = (String) i_headers.get(variable.toUpperCase());

      if (value == null)
         return -1;

      return Date.parse(value);

   }

   public Enumeration getHeaderNames()
   {

      if (i_headers != null)
         return i_headers.keys();

      return null;
   }

   public HttpSession getSession(boolean createNew)
   {

      // With sessions disabled this returns null even when createNew is true.
      if (!ServletManager.getSessionContext().sessionsEnabled())
      {
         return null;
      }

      // Fills i_sessionId from the cookie or URL. From here on getRequestedSessionId returns the
      // cached value, including an id generated below.
      getRequestedSessionId();

      if (createNew)
      {

         // A requested id that names no held session is not taken, so a client cannot choose
         // the id of the session it is given.
         if (i_sessionId != null && ServletManager.getSessionContext().getSession(i_sessionId) == null)
            i_sessionId = null;

         // A new id is made only when the client sent no held one and setResponse has already
         // been called; without a response there is nowhere to send the cookie, so no session is
         // created.
         if (i_sessionId == null && i_response != null)
         {

            // Both halves are uppercase hex with no zero padding, so ids vary in length. A random
            // value of 0x1F adds only "1F", and the split between the time part and the random
            // part cannot be read back from the id.
            String timePart = Long.toHexString(new Date().getTime());
            String randomPart = Long.toHexString(c_randGenerator.nextLong());
            i_sessionId = timePart.toUpperCase() + randomPart.toUpperCase();

            Cookie cookie = new Cookie(Domino.sessionCookieName, i_sessionId);
            cookie.setPath("/");
            try
            {
               i_response.addCookie(cookie);
            }
            catch (Exception e)
            {
               Domino.trace(e);
               return null;
            }

         }

         // On createNew a held requested id is registered again, so it is no longer new, and a
         // freshly made one for the first time. An empty id is never registered.
         if (i_sessionId != null && !i_sessionId.equals(""))
         {
            ServletManager.getSessionContext().registerSession(i_sessionId);
         }

      }
      if (i_sessionId == null)
         return null;

      return ServletManager.getSessionContext().getSession(i_sessionId);

   }

   public String getRequestedSessionId()
   {

      if (i_sessionId == null)
         i_sessionId = getSessionId();

      return i_sessionId;

   }

   private String getSessionId()
   {

      String valueInURL = null;
      String valueInCookie = null;

      if (Domino.allowSessionIdFromCookie)
      {

         Cookie[] cookies = getCookies();

         if (cookies != null)
         {
            for (int i = 0; i < cookies.length; i++)
            {
               if (cookies[i].getName().equals(Domino.sessionCookieName))
               {
                  valueInCookie = cookies[i].getValue();
                  break;
               }
            }
         }
      }

      if (Domino.allowSessionIdFromURL)
         valueInURL = getParameter(Domino.sessionCookieName);

      i_sessionIdFromURL = valueInURL != null;
      i_sessionIdFromCookie = valueInCookie != null;

      // A URL value wins over a cookie value. Both flags are set independently, so both can be
      // true when the client sends the id both ways.
      return (valueInURL == null ? valueInCookie : valueInURL);

   }

   public boolean isRequestedSessionIdValid()
   {

      if (getRequestedSessionId() == null)
         return false;

      HttpSession session = ServletManager.getSessionContext().getSession(i_sessionId);

      if (session == null)
         return false;

      return true;

   }

   public boolean isRequestedSessionIdFromCookie()
   {
      return i_sessionIdFromCookie;
   }

   public boolean isRequestedSessionIdFromUrl()
   {
      return i_sessionIdFromURL;
   }

   public void setResponse(DominoHttpServletResponse response)
   {
      i_response = response;
   }

   public boolean readerInUse()
   {

      if (i_inReader == null)
      {
         return false;
      }
      else
      {
         return true;
      }

   }

   public boolean inputStreamInUse()
   {

      if (i_inStr == null)
      {
         return false;
      }
      else
      {
         return true;
      }

   }

   /**
    * The stream and the reader exclude each other. Each is created on first use and the same
    * object is returned afterwards.
    */
   public ServletInputStream getInputStream()
   {

      if (readerInUse())
         throw new IllegalStateException("Can't use ServletInputStream while BufferedReader is in use");

      if (i_inStr == null)
         i_inStr = new DominoServletInputStream(i_api);

      return i_inStr;
   }

   public BufferedReader getReader() throws IOException
   {

      if (inputStreamInUse())
         throw new IllegalStateException("Can't use BufferedReader while ServletInputStream is in use");

      if (i_inReader == null)
      {

         DominoServletInputStream inStr = new DominoServletInputStream(i_api);

         // The charset comes from the Content-Type header. Without one the platform default
         // charset decodes the body.
         String charEncoding = getCharacterEncoding();

         if (charEncoding != null)
         {
            i_inReader = new BufferedReader(new InputStreamReader(inStr, charEncoding));
         }
         else
         {
            i_inReader = new BufferedReader(new InputStreamReader(inStr));
         }
      }

      return i_inReader;

   }

   public String getCharacterEncoding()
   {
      return Domino.getCharEncodingFromContentType(getContentType(), null);

   }

   /**
    * The attribute name is passed straight through as a server variable name, so any name from the
    * list above can be read this way.
    */
   public Object getAttribute(String attrName)
   {

      try
      {
         return i_api.extract(attrName);
      }
      catch (NativeStubException e)
      {
         Domino.trace(e);
         return null;
      }

   }

   public Enumeration getAttributeNames()
   {

      Vector names = new Vector();

      for (int i = 0; i < c_attributeNames.length; i++)
         names.addElement(c_attributeNames[i]);

      return names.elements();
   }

   /**
    * Server variables belong to the host, so attributes cannot be set or removed.
    */
   public void setAttribute(String attrName, Object value)
   {
   }

   public void removeAttribute(String attrName)
   {
   }

   /**
    * Only the last value of a header is stored, so at most one value is enumerated.
    */
   public Enumeration getHeaders(String variable)
   {

      Vector values = new Vector();
      String value = getHeader(variable);

      if (value != null)
         values.addElement(value);

      return values.elements();
   }

   public HttpSession getSession()
   {
      return getSession(true);
   }

   public boolean isRequestedSessionIdFromURL()
   {
      return isRequestedSessionIdFromUrl();
   }

   public boolean isSecure()
   {
      return getScheme().equals("https");
   }

   public Locale getLocale()
   {
      return Locale.getDefault();
   }

   public Enumeration getLocales()
   {

      Vector locales = new Vector();

      locales.addElement(getLocale());

      return locales.elements();
   }

   public RequestDispatcher getRequestDispatcher(String path)
   {
      return null;
   }

   public String getContextPath()
   {
      return "";
   }

   public boolean isUserInRole(String role)
   {
      return false;
   }

   public Principal getUserPrincipal()
   {
      return null;
   }

}
