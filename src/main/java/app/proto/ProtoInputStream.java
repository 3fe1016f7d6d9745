/*
 * Streams a protobuf message as bytes, deferring serialization until the first read. The message
 * is held in source. A read either writes it straight into the caller's array or turns it into
 * byteStream, and source is then set to null for good, so later calls use only byteStream. Once
 * both are null, reads return -1 and available returns 0.
 */
package app.proto;

import com.google.protobuf.c0_2;
import com.google.protobuf.f1_2;
import com.google.protobuf.o_2;
import com.google.protobuf.q_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import rpc.SizedStream;
import rpc.StreamSource;

public final class ProtoInputStream extends InputStream implements StreamSource, SizedStream {
   public final f1_2 schema;
   public com.google.protobuf.b_2 source;
   public ByteArrayInputStream byteStream;

   public ProtoInputStream(com.google.protobuf.b_2 source, f1_2 schema) {
      this.source = source;
      this.schema = schema;
   }

   @Override
   public final int available() {
      // Before any read, the count comes from a(null) on the held message rather than from a byte
      // stream.
      if (source != null) {
         return ((c0_2) source).a(null);
      } else {
         return byteStream != null ? byteStream.available() : 0;
      }
   }

   @Override
   public final int read() {
      if (source != null) {
         byteStream = new ByteArrayInputStream(source.b());
         source = null;
      }

      return byteStream != null ? byteStream.read() : -1;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int serializedSize;
      if (source != null) {
         serializedSize = ((c0_2) source).a(null);
         // Example: with a value of 40 and length 100, the message is written to buffer[offset]
         // through buffer[offset + 39] and 40 is returned. With length 10 it becomes byteStream
         // instead, and up to 10 bytes are returned now, with the rest on later calls.
         if (serializedSize == 0) {
            source = null;
            byteStream = null;
            return -1;
         } else if (length >= serializedSize) {
            // The whole message fits, so it is written straight into the caller's buffer.
            Logger logger = q_2.d;
            o_2 output = new o_2(buffer, offset, serializedSize);
            source.c(output);
            if (output.U() != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            } else {
               source = null;
               byteStream = null;
               return serializedSize;
            }
         } else {
            byteStream = new ByteArrayInputStream(source.b());
            source = null;
         }
      }

      return byteStream != null ? byteStream.read(buffer, offset, length) : -1;
   }
}
