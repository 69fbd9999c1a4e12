/*
 * Reads the request body one byte per call through the native context.
 */
package lotus.domino.servlet;

import java.io.IOException;

import javax.servlet.ServletInputStream;

public class DominoServletInputStream extends ServletInputStream
{
   protected NativeStubContext i_api;

   public DominoServletInputStream(NativeStubContext api)
   {
      i_api = api;
   }

   public int read() throws IOException
   {

      byte[] buf = new byte[1];

      try
      {
         if (i_api.read(buf) < 0)
            return -1;
      }
      catch (NativeStubException ex)
      {
         throw new IOException();
      }

      // Masking maps a signed byte into 0..255, e.g. -61 becomes 0xC3, which keeps -1 free for end
      // of input.
      return buf[0] & 0xFF;
   }
}
