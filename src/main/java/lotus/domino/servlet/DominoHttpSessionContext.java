package lotus.domino.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class DominoHttpSessionContext implements HttpSessionContext
{
   private Hashtable i_sessions = new Hashtable();

   public boolean sessionsEnabled()
   {
      return Domino.sessionsEnabled;
   }

   /**
    * Makes a session for an id not held yet; a held one is kept and is no longer new.
    */
   public synchronized void registerSession(String id)
   {

      DominoHttpSession session = (DominoHttpSession) i_sessions.get(id);

      if (session == null)
         i_sessions.put(id, new DominoHttpSession(id, this));
      else
         session.access();
   }

   public HttpSession getSession(String id)
   {
      return (HttpSession) i_sessions.get(id);
   }

   public Enumeration getIds()
   {
      return i_sessions.keys();
   }

   void removeSession(String id)
   {
      i_sessions.remove(id);
   }
}
