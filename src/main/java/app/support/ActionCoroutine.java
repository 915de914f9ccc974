/*
 * Packs several small coroutine bodies into one class, picked by label. The bodies can run a
 * callback when a value reads exactly 1.0, load a URL into a WebView, compare a state with a
 * captured one, check keys read from the receiver against a captured set, or pass the receiver to
 * a callback. A caller invokes with a value and a completion. invoke asks h for a fresh instance
 * tied to that completion, then runs k on it with Unit. k never returns the COROUTINE_SUSPENDED
 * marker it reads, so no body here suspends.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import app.util.CoroutineUtils;

import app.ads.WebScreenModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m3.r0_2;

/**
 * label selects the body. h builds a fresh copy bound to completion, and invoke builds that copy and
 * runs k on it at once.
 */
public final class ActionCoroutine extends p9.i implements Function2<Object, Object, Object> {
   /**
    * Read by h, invoke and k. h rebuilds any label above 4 as label 5, which k then handles in its
    * default branch.
    */
   public final int label;
   /**
    * Labels 0 and 2 get this from the four-argument constructor. For the other labels, h stores
    * the value passed to invoke here, so k reads the invocation argument from this field.
    */
   public Object receiver;
   /**
    * Fixed at construction. Each label casts it to its own type in h and k.
    */
   public final Object captured;

   /**
    * Leaves receiver null. h calls this for labels 1, 3, 4 and 5 and sets receiver right after.
    */
   public ActionCoroutine(Object captured, kotlin.coroutines.Continuation completion, int label) {
      super(2, completion);
      this.label = label;
      this.captured = captured;
   }

   /**
    * Used for labels 0 and 2, whose receiver is known before invocation.
    */
   public ActionCoroutine(Object receiver, Object captured, kotlin.coroutines.Continuation completion, int label) {
      super(2, completion);
      this.label = label;
      this.receiver = receiver;
      this.captured = captured;
   }

   @Override
   public final kotlin.coroutines.Continuation h(Object value, kotlin.coroutines.Continuation completion) {
      ActionCoroutine coroutine;
      switch(this.label) {
      case 0:
         return new ActionCoroutine((Function0)this.receiver, (f5.h_2)this.captured, completion, 0);
      case 1:
         coroutine = new ActionCoroutine((f4.d)this.captured, completion, 1);
         coroutine.receiver = value;
         return coroutine;
      case 2:
         return new ActionCoroutine((WebScreenModel)this.receiver, (String)this.captured, completion, 2);
      case 3:
         coroutine = new ActionCoroutine((r0_2)this.captured, completion, 3);
         coroutine.receiver = value;
         return coroutine;
      case 4:
         coroutine = new ActionCoroutine((Set)this.captured, completion, 4);
         coroutine.receiver = value;
         return coroutine;
      default:
         coroutine = new ActionCoroutine((Function1)this.captured, completion, 5);
         coroutine.receiver = value;
         return coroutine;
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch(this.label) {
      case 0:
         return ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
      case 1:
         ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
         throw null;
      case 2:
         return ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
      case 3:
         return ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
      case 4:
         return ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
      default:
         return ((ActionCoroutine)this.h(value, (kotlin.coroutines.Continuation)completion)).k(Unit.INSTANCE);
      }
   }

   @Override
   public final Object k(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      boolean matches = true;
      Object captured = this.captured;
      switch(this.label) {
      case 0:
         CoroutineUtils.throwOnFailure(result);
         // The comparison is exact. A value of 1.0F runs the callback, while 0.99F or 1.01F skips
         // it.
         if (((Number)((f5.h_2)captured).getValue()).floatValue() == 1.0F) {
            ((Function0)this.receiver).invoke();
         }

         return Unit.INSTANCE;
      case 1: {
         CoroutineUtils.throwOnFailure(result);
         ga.x_2 scope = (ga.x_2)this.receiver;
         throw null;
      }
      case 2:
         CoroutineUtils.throwOnFailure(result);
         ((WebScreenModel)this.receiver).webView.loadUrl((String)captured);
         return Unit.INSTANCE;
      case 3: {
         CoroutineUtils.throwOnFailure(result);
         r0_2 state = (r0_2)this.receiver;
         // Yields true only when state is an m3.c_2 and its a is at most captured's a. Example:
         // with captured a = 5, a state with a = 3 or 5 gives true; a = 6, or a state of any other
         // type, gives false.
         return !(state instanceof m3.c_2) || state.a > ((r0_2)captured).a ? false : matches;
      }
      case 4: {
         CoroutineUtils.throwOnFailure(result);
         // Reads the key set of the receiver's a() map and copies each key's a field into names.
         // The list is sized from the key count, or 10 when the iterable is not a Collection.
         Iterable storedKeys = (Iterable)((q3.b_2)this.receiver).a().keySet();
         ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedKeys, 10));

         for(q3.d key : (Iterable<q3.d>)storedKeys) {
            names.add(key.a);
         }

         Set keys = (Set)captured;
         // If keys is the very p3.j_2.a object, the result stays true with no check. Otherwise it
         // is true only when some key is missing from names. Example: names [x, y] with keys {x,
         // z} gives true, {x} gives false, and an empty set gives false.
         if (keys != p3.j_2.a) {
            Iterable keyIterable = (Iterable)keys;
            if (!(keyIterable instanceof Collection) || !((Collection)keyIterable).isEmpty()) {
               for(Object key : keyIterable) {
                  if (!names.contains((String)key)) {
                     return matches;
                  }
               }
            }

            matches = false;
         }

         return matches;
      }
      default: {
         CoroutineUtils.throwOnFailure(result);
         q3.b_2 preferences = (q3.b_2)this.receiver;
         ((Function1)captured).invoke(preferences);
         return Unit.INSTANCE;
      }
      }
   }
}
