// Stand-in for the host web server's per-request native interface, which cannot be had here:
// server variables from a Map, the request body from an InputStream and the response to an
// OutputStream.
package lotus.domino.servlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class NativeStubContext
{
   private Map          i_variables;
   private InputStream  i_in;
   private OutputStream i_out;
   private boolean      i_bodyStarted;

   public NativeStubContext(Map variables, InputStream in, OutputStream out)
   {
      i_variables = variables;
      i_in = in;
      i_out = out;
      i_bodyStarted = false;
   }

   public String extract(String name) throws NativeStubException
   {

      String value = (String) i_variables.get(name);

      if (value == null)
         throw new NativeStubException("No server variable " + name);

      return value;
   }

   public String translate(String path) throws NativeStubException
   {
      return new File(extract("DOCUMENT_ROOT"), path).getPath();
   }

   public int read(byte[] buffer) throws NativeStubException
   {

      try
      {
         return i_in.read(buffer);
      }
      catch (IOException e)
      {
         throw new NativeStubException(e.toString());
      }
   }

   public void addHeader(String name, String value) throws NativeStubException
   {

      if (i_bodyStarted)
         throw new NativeStubException("Headers already sent");

      send((name + ": " + value + "\r\n").getBytes());
   }

   public void write(byte[] data) throws NativeStubException
   {

      if (!i_bodyStarted)
      {
         i_bodyStarted = true;
         send("\r\n".getBytes());
      }

      send(data);
   }

   private void send(byte[] data) throws NativeStubException
   {

      try
      {
         i_out.write(data);
         i_out.flush();
      }
      catch (IOException e)
      {
         throw new NativeStubException(e.toString());
      }
   }
}
