/*
 * Sends servlet output to the native context: every write copies the requested bytes into a new
 * array and passes it to i_api.write in one call. close only clears the i_isOpen flag, after which
 * write and flush throw IOException. flush does nothing else. Every print and println overload
 * converts its value to a String, encodes it with the platform default charset and goes through
 * write(byte[], int, int).
 */
package lotus.domino.servlet;

import java.io.IOException;

import javax.servlet.ServletOutputStream;

public class DominoServletOutputStream extends ServletOutputStream
{

    protected NativeStubContext i_api;
    /**
     * Set true by the constructor and false by close; nothing sets it back to true.
     */
    protected boolean i_isOpen;

    public DominoServletOutputStream(NativeStubContext api)
    {

        i_api = api;
        i_isOpen = true;

    }

    public void close() throws IOException
    {
        i_isOpen = false;
    }

    public void flush() throws IOException
    {

        if (!i_isOpen)
            throw new IOException("ServletOutputStream is closed");

    }

    public void write(byte[] buffer) throws IOException
    {
        write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int numBytes) throws IOException
    {

        if (!i_isOpen)
            throw new IOException("ServletOutputStream is closed");

        try
        {

            // The slice is copied because i_api.write takes a whole array. For example, offset 2
            // and numBytes 3 on a 10-byte buffer pass a 3-byte array.
            byte[] tempBuf = new byte[numBytes];

            System.arraycopy(buffer, offset, tempBuf, 0, numBytes);

            i_api.write(tempBuf);

        }
        catch (NativeStubException ex)
        {

            // A native failure reaches the caller as an IOException with no message.
            throw new IOException();

        }

    }   // public void write(byte[] buffer, int offset, int numBytes) throws IOException

    public void write(int b) throws IOException
    {
        byte[] buf = new byte[1];
        // The cast keeps only the low 8 bits, so 0x141 writes 0x41.
        buf[0] = (byte) b;
        write(buf, 0, 1);
    }

    public void print(String s) throws IOException
    {
        write(s.getBytes());
    }

    public void print(boolean b) throws IOException
    {
        write(String.valueOf(b).getBytes());
    }

    public void print(char c) throws IOException
    {
        write(String.valueOf(c).getBytes());
    }

    public void print(int i) throws IOException
    {
        write(String.valueOf(i).getBytes());
    }

    public void print(long l) throws IOException
    {
        write(String.valueOf(l).getBytes());
    }

    public void print(float f) throws IOException
    {
        write(String.valueOf(f).getBytes());
    }

    public void print(double d) throws IOException
    {
        write(String.valueOf(d).getBytes());
    }

    public void println() throws IOException
    {
        // Line ends are a single "\n", never "\r\n".
        write("\n".getBytes());
    }

    public void println(String s) throws IOException
    {
        write((s + "\n").getBytes());
    }

    public void println(boolean b) throws IOException
    {
        write((b + "\n").getBytes());
    }

    public void println(char c) throws IOException
    {
        write((c + "\n").getBytes());
    }

    public void println(int i) throws IOException
    {
        write((i + "\n").getBytes());
    }

    public void println(long l) throws IOException
    {
        write((l + "\n").getBytes());
    }

    public void println(float f) throws IOException
    {
        write((f + "\n").getBytes());
    }

    public void println(double d) throws IOException
    {
        write((d + "\n").getBytes());
    }
}
