/*
 * Pairs a protobuf default instance with the f1_2 value returned by its g(7) call, exposed as a
 * MessageCodec; memoizedSize starts at -1.
 */
package app.proto;

import com.google.android.gms.internal.ads.xa1;
import com.google.protobuf.c0_2;
import com.google.protobuf.f1_2;

import rpc.MessageCodec;

public final class LiteMessageHolder implements MessageCodec {
   /**
    * Static, so one ThreadLocal serves every instance, with each thread seeing its own value.
    */
   public static final ThreadLocal parserCache = new ThreadLocal();
   public final f1_2 schema;
   public final com.google.protobuf.b_2 defaultInstance;
   public final int memoizedSize;

   public LiteMessageHolder(c0_2 defaultInstance) {
      xa1.j(defaultInstance, "defaultInstance cannot be null");
      this.defaultInstance = defaultInstance;
      this.schema = (f1_2) defaultInstance.g(7);
      this.memoizedSize = -1;
   }
}
