/*
 * Reads bytes, fixed-width integers, floats and strings from a wrapped InputStream. Multi-byte
 * values are assembled in the byte order held in the order field, which defaults to the platform's
 * native order and can be changed between reads with setOrder. The primitive readers build on
 * readByte, so any of them throws EOFException when the stream ends partway through a value. read,
 * readFully, skipBytes and available pass straight to the stream and ignore the order.
 */
package telneRio;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteInputStream implements Closeable {

   private final InputStream is;
   private ByteOrder order;

   public ByteInputStream(final InputStream is) {
      this(is, ByteOrder.nativeOrder());
   }

   public ByteInputStream(final InputStream is, final ByteOrder order) {
      this.is = is;
      this.order = order;
   }

   /**
    * Returns the next byte as an unsigned value from 0 to 255; throws EOFException at the end of
    * the stream.
    */
   public final int readByte() throws IOException {
      final int b = is.read();
      if (b < 0) {
         throw new EOFException();
      }
      return b;
   }

   public final short readShort() throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         final int b1 = readByte();
         final int b2 = readByte();
         // Little-endian takes the first byte as the low one: bytes 0x34 then 0x12 give 0x1234.
         // The cast keeps the sign, so 0xFF 0xFF gives -1.
         return (short) ((b1 | (b2 << 8)) & 0xffff);
      } else {
         // Big-endian reads the high byte first into b2, so the same formula serves both orders.
         final int b2 = readByte();
         final int b1 = readByte();
         return (short) ((b1 | (b2 << 8)) & 0xffff);
      }

   }

   public final int readInt() throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         final int b1 = readByte();
         final int b2 = readByte();
         final int b3 = readByte();
         final int b4 = readByte();
         return (b1 | (b2 << 8) | (b3 << 16) | (b4 << 24)) & ~0;
      } else {
         final int b4 = readByte();
         final int b3 = readByte();
         final int b2 = readByte();
         final int b1 = readByte();
         return (b1 | (b2 << 8) | (b3 << 16) | (b4 << 24)) & ~0;
      }
   }

   public final long readLong() throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         // Each byte is widened to long before shifting, so shifts of 32 to 56 keep their bits
         // instead of wrapping as an int shift would.
         final long b1 = readByte();
         final long b2 = readByte();
         final long b3 = readByte();
         final long b4 = readByte();
         final long b5 = readByte();
         final long b6 = readByte();
         final long b7 = readByte();
         final long b8 = readByte();
         return b1 | (b2 << 8) | (b3 << 16) | (b4 << 24) | (b5 << 32) | (b6 << 40) | (b7 << 48) | (b8 << 56);
      } else {
         final long b8 = readByte();
         final long b7 = readByte();
         final long b6 = readByte();
         final long b5 = readByte();
         final long b4 = readByte();
         final long b3 = readByte();
         final long b2 = readByte();
         final long b1 = readByte();
         return b1 | (b2 << 8) | (b3 << 16) | (b4 << 24) | (b5 << 32) | (b6 << 40) | (b7 << 48) | (b8 << 56);
      }
   }

   public final float readFloat() throws IOException {
      // The four bytes are ordered as for readInt and then reinterpreted as IEEE 754 bits.
      return Float.intBitsToFloat(readInt());
   }

   public final double readDouble() throws IOException {
      return Double.longBitsToDouble(readLong());
   }

   public final int read(final byte[] b) throws IOException {
      return read(b, 0, b.length);
   }

   public final int read(final byte[] b, final int start, final int length) throws IOException {
      return is.read(b, start, length);
   }

   /**
    * Fully read an input stream and return its content as a byte array.
    *
    * @return An array containing the whole inputstream content.
    */
   public byte[] readFully() throws IOException {
      final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      final byte[] data = new byte[8 * 1024];
      int nRead;
      // Reads from the current position in 8 KiB chunks until read returns -1; zero-length reads
      // write nothing and the loop continues.
      while ((nRead = is.read(data, 0, data.length)) != -1) {
         if (nRead != 0) {
            baos.write(data, 0, nRead);
         }
      }
      return baos.toByteArray();
   }

   public final String readString(final int length) throws IOException {
      final byte bytes[] = new byte[length];
      // Only one read call is made, so it must return all length bytes or EOFException is thrown.
      // The bytes are decoded with the platform default charset.
      if (read(bytes) != length) {
         throw new EOFException();
      }
      return new String(bytes);
   }

   public final void skipBytes(final int numBytesToSkip) throws IOException {
      is.skip(numBytesToSkip);
   }

   public final int available() throws IOException {
      return is.available();
   }

   @Override
   public final void close() throws IOException {
      is.close();
   }

   public final ByteOrder getOrder() {
      return order;
   }

   public final void setOrder(final ByteOrder order) {
      this.order = order;
   }

   public final InputStream getInputStream() {
      return is;
   }
}
