/*
 * Checks text and byte output through the native context, and that write and flush throw after
 * close while a second close does not.
 */
package lotus.domino.servlet;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.junit.Test;

public class DominoServletOutputStreamTest
{
   @Test
   public void output() throws Exception
   {

      ByteArrayOutputStream host = new ByteArrayOutputStream();
      NativeStubContext api = new NativeStubContext(new Hashtable(), new ByteArrayInputStream(new byte[0]), host);
      DominoServletOutputStream out = new DominoServletOutputStream(api);

      out.print("a");
      out.print(1);
      out.println(true);
      // Only the low byte is kept: 0x141 writes 0x41, 'A'.
      out.write(0x141);
      out.write("0123456".getBytes(), 2, 3);
      out.println();
      out.flush();
      // The leading CRLF is the stub context ending the headers before its first body bytes;
      // println ends lines with a bare LF.
      assertEquals("\r\na1true\nA234\n", host.toString("UTF-8"));

      out.close();
      try
      {
         out.write(1);
         fail();
      }
      catch (IOException expected)
      {
      }
      try
      {
         out.flush();
         fail();
      }
      catch (IOException expected)
      {
      }
      out.close();
   }
}
