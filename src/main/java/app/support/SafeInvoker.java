/*
 * Wraps a Function0 and adjusts its outcome by kind. Kind 0 drops the result and returns Unit.
 * Kind 1 clamps a numeric result into the range 0 to 1. Other kinds return the function's list, or
 * an empty list when it throws SSLPeerUnverifiedException.
 */
package app.support;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SafeInvoker implements Function0 {
   public final int kind;
   public final Function0 function;

   public SafeInvoker(Function0 function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.function.invoke();
         return Unit.INSTANCE;
      case 1: {
         // Example: -0.3 becomes 0.0, 0.4 stays 0.4, and 1.7 becomes 1.0. NaN fails both
         // comparisons and is returned unchanged. A result that is not a Number throws
         // ClassCastException.
         float value = ((Number)this.function.invoke()).floatValue();
         if (value < 0.0F) {
            value = 0.0F;
         }

         return value > 1.0F ? 1.0F : value;
      }
      default: {
         List list;
         try {
            // lets javac accept the catch; the Kotlin call may throw it undeclared
            if (false) {
               throw (SSLPeerUnverifiedException)null;
            }

            list = (List)this.function.invoke();
         } catch (SSLPeerUnverifiedException exception) {
            // Only SSLPeerUnverifiedException is replaced by an empty list. Any other exception
            // propagates.
            list = CollectionsKt.emptyList();
         }

         return list;
      }
      }
   }
}
