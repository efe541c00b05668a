/*
 * Writes bytes, fixed-width integers and floats to a wrapped OutputStream in the byte order held
 * in the order field. The order defaults to the native order and can be changed with setOrder.
 * Every multi-byte writer splits its value into bytes and sends them through the private
 * writeByte(int). Written with the same order, the values can be read back by ByteInputStream.
 */
package telneRio;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class ByteOutputStream implements Closeable {

   private final OutputStream os;
   private ByteOrder order;

   public ByteOutputStream(final OutputStream os) {
      this(os, ByteOrder.nativeOrder());
   }

   public ByteOutputStream(final OutputStream os, final ByteOrder order) {
      this.os = os;
      this.order = order;
   }

   private final void writeByte(final int b) throws IOException {
      // Only the low 8 bits are written.
      os.write(b & 0xff);
   }

   public final void writeByte(final byte b) throws IOException {
      // Masking turns the sign-extended byte into 0..255, for example -1 into 255, and the int
      // result selects the private overload.
      writeByte(b & 0xff);
   }

   public final void writeShort(final short s) throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         // Little-endian sends the low byte first: 0x1234 is written as 0x34, then 0x12.
         writeByte(s & 0xff);
         writeByte((s >> 8) & 0xff);
      } else {
         writeByte((s >> 8) & 0xff);
         writeByte(s & 0xff);
      }
   }

   public final void writeInt(final int i) throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         writeByte(i & 0xff);
         writeByte((i >> 8) & 0xff);
         writeByte((i >> 16) & 0xff);
         writeByte((i >> 24) & 0xff);
      } else {
         writeByte((i >> 24) & 0xff);
         writeByte((i >> 16) & 0xff);
         writeByte((i >> 8) & 0xff);
         writeByte(i & 0xff);
      }
   }

   public final void writeLong(final long l) throws IOException {
      if (order == ByteOrder.LITTLE_ENDIAN) {
         // Each shifted byte is masked as a long before it is narrowed to int.
         writeByte((int) (l & 0xff));
         writeByte((int) ((l >> 8) & 0xff));
         writeByte((int) ((l >> 16) & 0xff));
         writeByte((int) ((l >> 24) & 0xff));
         writeByte((int) ((l >> 32) & 0xff));
         writeByte((int) ((l >> 40) & 0xff));
         writeByte((int) ((l >> 48) & 0xff));
         writeByte((int) ((l >> 56) & 0xff));
      } else {
         writeByte((int) ((l >> 56) & 0xff));
         writeByte((int) ((l >> 48) & 0xff));
         writeByte((int) ((l >> 40) & 0xff));
         writeByte((int) ((l >> 32) & 0xff));
         writeByte((int) ((l >> 24) & 0xff));
         writeByte((int) ((l >> 16) & 0xff));
         writeByte((int) ((l >> 8) & 0xff));
         writeByte((int) (l & 0xff));
      }
   }

   public final void writeFloat(final float f) throws IOException {
      // floatToIntBits maps every NaN to one canonical bit pattern, so NaN payloads are not
      // preserved.
      writeInt(Float.floatToIntBits(f));
   }

   public final void writeDouble(final double d) throws IOException {
      writeLong(Double.doubleToLongBits(d));
   }

   public final void write(final byte[] b) throws IOException {
      write(b, 0, b.length);
   }

   public final void write(final byte[] b, final int start, final int length) throws IOException {
      os.write(b, start, length);
   }

   @Override
   public final void close() throws IOException {
      os.close();
   }

   public final ByteOrder getOrder() {
      return order;
   }

   public final void setOrder(final ByteOrder order) {
      this.order = order;
   }

   public final OutputStream getOutputStream() {
      return os;
   }
}
