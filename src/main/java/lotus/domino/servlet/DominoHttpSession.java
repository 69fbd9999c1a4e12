/*
 * An in-memory session that keeps attributes in a Hashtable under their names, along with creation
 * and last-access times and a new flag. When a known id is registered again, the context calls
 * access(), which clears the flag and refreshes the access time. invalidate() removes the session
 * from its context by id. getValue, putValue and removeValue forward to the attribute methods.
 */
package lotus.domino.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class DominoHttpSession implements HttpSession
{
   private String                   i_id;
   private DominoHttpSessionContext i_context;
   private Hashtable                i_values = new Hashtable();
   private long                     i_creationTime;
   private long                     i_lastAccessedTime;
   /**
    * Starts at -1; this class only stores and returns the interval and never acts on it.
    */
   private int                      i_maxInactiveInterval = -1;
   private boolean                  i_isNew = true;

   public DominoHttpSession(String id, DominoHttpSessionContext context)
   {
      i_id = id;
      i_context = context;
      i_creationTime = System.currentTimeMillis();
      i_lastAccessedTime = i_creationTime;
   }

   /**
    * Called by the context's registerSession when the id is already held.
    */
   void access()
   {
      i_isNew = false;
      i_lastAccessedTime = System.currentTimeMillis();
   }

   public Object getAttribute(String name)
   {
      return i_values.get(name);
   }

   public Object getValue(String name)
   {
      return getAttribute(name);
   }

   public Enumeration getAttributeNames()
   {
      return i_values.keys();
   }

   public String[] getValueNames()
   {

      // Hashtable keys come in no fixed order, so the names are returned unordered.
      String[] names = new String[i_values.size()];
      int i = 0;

      for (Enumeration e = i_values.keys(); e.hasMoreElements(); )
         names[i++] = (String) e.nextElement();

      return names;
   }

   public void setAttribute(String name, Object value)
   {
      // Hashtable throws NullPointerException on a null name or value, so a null value cannot be
      // used to remove an attribute.
      i_values.put(name, value);
   }

   public void putValue(String name, Object value)
   {
      setAttribute(name, value);
   }

   public void removeAttribute(String name)
   {
      i_values.remove(name);
   }

   public void removeValue(String name)
   {
      removeAttribute(name);
   }

   public long getCreationTime()
   {
      return i_creationTime;
   }

   public String getId()
   {
      return i_id;
   }

   public long getLastAccessedTime()
   {
      return i_lastAccessedTime;
   }

   public int getMaxInactiveInterval()
   {
      return i_maxInactiveInterval;
   }

   public void setMaxInactiveInterval(int interval)
   {
      i_maxInactiveInterval = interval;
   }

   public HttpSessionContext getSessionContext()
   {
      return i_context;
   }

   public void invalidate()
   {
      i_context.removeSession(i_id);
   }

   public boolean isNew()
   {
      return i_isNew;
   }
}
