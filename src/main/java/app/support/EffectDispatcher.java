/*
 * Bundles several Function2 callbacks around one target, picked by kind. Kinds 0 to 2 draw a
 * screen through its g method. Kind 3 routes an incoming value into holder bookkeeping by its
 * type. Kinds 4 and 5 react to a set of changed objects. Kind 4 copies qualifying elements into a
 * pending set under a lock, and kind 5 sends the whole set to a channel once any element
 * qualifies. Kind 6 folds context elements into a count and checks which job an emission comes
 * from. The last kind appends change sets to an AtomicReference through compare-and-set.
 */
package app.support;

import androidx.lifecycle.n0_2;

import app.navigation.DefaultScreen;

import app.coroutines2.h1_2;
import app.coroutines2.z0_2;

import i0.s1_2;
import i0.t1_2;
import i0.w1;
import i0.y1_2;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import o.c0_2;

public final class EffectDispatcher implements Function2 {
   public final int kind;
   public final Object target;

   public EffectDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Object result = null;
      switch(this.kind) {
      case 0: {
         NetworkErrorScreen screen = (NetworkErrorScreen)this.target;
         screen.g(i0.b_2.t(9), (i0.r_2)first);
         return Unit.INSTANCE;
      }
      case 1: {
         DefaultScreen screen = (DefaultScreen)this.target;
         screen.g(i0.b_2.t(9), (i0.r_2)first);
         return Unit.INSTANCE;
      }
      case 2: {
         HomeScreen screen = (HomeScreen)this.target;
         screen.g(i0.b_2.t(9), (i0.r_2)first);
         return Unit.INSTANCE;
      }
      case 3: {
         q0.l_2 holder = (q0.l_2)this.target;
         // An i0.j_2 value is added to holder.i, which is created on first use, and is also passed
         // to holder.d.b. The three type checks are separate ifs, so a value matching several
         // types is handled by each of them.
         if (second instanceof i0.j_2) {
            i0.j_2 instance = (i0.j_2)second;
            c0_2 set = (c0_2)holder.i;
            if (set == null) {
               set = new c0_2();
               holder.i = set;
            }

            set.i(instance);
            holder.d.b(instance);
         }

         if (second instanceof y1_2) {
            holder.g((y1_2)second);
         }

         if (second instanceof s1_2) {
            ((s1_2)second).d();
         }

         return Unit.INSTANCE;
      }
      case 4: {
         w1 recomposer = (w1)this.target;
         Set changed = (Set)first;
         synchronized(recomposer.b) {
            // Elements are queued only while recomposer.t holds a state at or after Idle in the
            // t1_2 ordering. Otherwise nothing is queued and result stays null.
            if (((t1_2)recomposer.t.getValue()).compareTo(t1_2.Idle) >= 0) {
               c0_2 pending = recomposer.g;
               // A k0.h_2 set is read straight from its backing table instead of through an
               // iterator.
               if (changed instanceof k0.h_2) {
                  c0_2 backing = ((k0.h_2)changed).d;
                  Object[] elements = backing.b;
                  long[] metadata = backing.a;
                  int lastGroup = metadata.length - 2;
                  if (lastGroup >= 0) {
                     int group = 0;

                     while(true) {
                        long slots = metadata[group];
                        // skip groups whose slots are all empty or deleted
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                           // Every group but the last scans 8 slots. For the last group, ~(0) >>>
                           // 31 is 1, so count is 7 and the loop breaks afterwards. Example:
                           // metadata of length 3 gives lastGroup 1; group 0 scans 8 slots and
                           // group 1 scans 7.
                           int count = 8 - (~(group - lastGroup) >>> 31);

                           for(int slot = 0; slot < count; ++slot) {
                              // A low byte under 128 marks an occupied slot. The shift at the
                              // loop's end brings the next slot's byte down. The element index is
                              // group * 8 + slot, so group 2, slot 3 is element 19.
                              if ((slots & 0xffL) < 128L) {
                                 Object element = elements[(group << 3) + slot];
                                 // Elements that are not s0.u_2 are always queued. An s0.u_2 is
                                 // queued only when c(1) is true.
                                 if (!(element instanceof s0.u_2) || ((s0.u_2)element).c(1)) {
                                    pending.a(element);
                                 }
                              }

                              slots >>= 8;
                           }

                           if (count != 8) {
                              break;
                           }
                        }

                        if (group == lastGroup) {
                           break;
                        }

                        ++group;
                     }
                  }
               } else {
                  for(Object element : changed) {
                     if (element instanceof s0.u_2 && !((s0.u_2)element).c(1)) {
                        continue;
                     }

                     pending.a(element);
                  }
               }

               // v() is called while the lock is held. Its result is used only after the lock is
               // released, and then only if it is not null.
               result = recomposer.v();
            }
         }

         if (result != null) {
            ((ga.i)result).p(Unit.INSTANCE);
         }

         return Unit.INSTANCE;
      }
      case 5: {
         ia.q_2 channel = (ia.c_2)this.target;
         Set changed = (Set)first;
         if (changed instanceof k0.h_2) {
            c0_2 backing = ((k0.h_2)changed).d;
            Object[] elements = backing.b;
            long[] metadata = backing.a;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
               int group = 0;

               while(true) {
                  long slots = metadata[group];
                  // skip groups whose slots are all empty or deleted
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     int count = 8 - (~(group - lastGroup) >>> 31);

                     for(int slot = 0; slot < count; ++slot) {
                        if ((slots & 0xffL) < 128L) {
                           Object element = elements[(group << 3) + slot];
                           // Uses the same scan as kind 4 but tests c(4). The first element that
                           // qualifies sends the whole changed set, not that element, and the
                           // method returns, so the set is sent at most once.
                           if (!(element instanceof s0.u_2) || ((s0.u_2)element).c(4)) {
                              channel.s(changed);
                              return Unit.INSTANCE;
                           }
                        }

                        slots >>= 8;
                     }

                     if (count != 8) {
                        break;
                     }
                  }

                  if (group == lastGroup) {
                     break;
                  }

                  ++group;
               }
            }

            return Unit.INSTANCE;
         }

         Iterable iterable = (Iterable)changed;
         // An empty collection sends nothing. So does a table with no qualifying element.
         if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return Unit.INSTANCE;
         }

         for(Object element : iterable) {
            if (element instanceof s0.u_2 && !((s0.u_2)element).c(4)) {
               continue;
            }

            channel.s(changed);
            return Unit.INSTANCE;
         }

         return Unit.INSTANCE;
      }
      case 6: {
         ka.q_2 collector = (ka.q_2)this.target;
         int count = (Integer)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         // collectElement is the collector's own context entry under the same key as the incoming
         // element.
         CoroutineContext.Key key = element.getKey();
         CoroutineContext.Element collectElement = collector.q.i(key);
         // For the job key, walks up from the emitting job through la.r_2 parents, found through
         // h1_2.e. The walk stops at the expected job or at a job of another type. It ends with
         // null when an la.r_2 has no parent handle.
         if (key == ga.u_2.e) {
            z0_2 expectedJob = (z0_2)collectElement;
            z0_2 job = (z0_2)element;

            while(job != null) {
               if (job == expectedJob || !(job instanceof la.r_2)) {
                  result = job;
                  break;
               }

               la.r_2 scope = (la.r_2)job;
               ga.l_2 parentHandle = (ga.l_2)h1_2.e.get(scope);
               if (parentHandle != null) {
                  job = parentHandle.getParent();
                  continue;
               }

               job = null;
            }

            // Any other stopping point means the element's job chain does not lead to the
            // collector's job, so the fold throws.
            if (result != expectedJob) {
               throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                       + result + ", expected child of " + expectedJob
                       + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                       .toString());
            }

            // The count rises by 1 for a matching element, but for the job key only when
            // expectedJob is not null. Any other mismatch sets it to Integer.MIN_VALUE. Example:
            // starting at 0, two matching elements give 2.
            if (expectedJob != null) {
               ++count;
            }
         } else if (element != collectElement) {
            count = Integer.MIN_VALUE;
         } else {
            ++count;
         }

         return count;
      }
      default: {
         s0.r_2 observer = (s0.r_2)this.target;
         Set changed = (Set)first;
         // observer.b holds either null, a single Set, or a List of sets.
         AtomicReference pending = observer.b;

         while(true) {
            Object current = pending.get();
            Collection updated;
            // null is replaced by changed itself. A Set becomes a two-element list. A List gets a
            // new copy with changed appended. Example: {A} then {B} gives [{A}, {B}], and adding
            // {C} gives [{A}, {B}, {C}].
            if (current == null) {
               updated = (Collection)changed;
            } else if (current instanceof Set) {
               updated = CollectionsKt.listOf(new Set[]{(Set)current, changed});
            } else {
               if (!(current instanceof List)) {
                  i0.s_2.d("Unexpected notification");
                  throw new KotlinNothingValueException();
               }

               updated = CollectionsKt.plus((Collection)current, CollectionsKt.listOf(changed));
            }

            // compareAndSet is retried while the reference still holds current. Once another
            // thread has swapped it, the outer loop rereads and rebuilds updated from the new
            // value.
            do {
               if (pending.compareAndSet(current, updated)) {
                  // Only after a successful swap, and only when observer.a() is true, is
                  // observer.a invoked with an n0_2 built from observer.
                  if (observer.a()) {
                     observer.a.invoke(new n0_2(13, observer));
                  }

                  return Unit.INSTANCE;
               }
            } while(pending.get() == current);
         }
      }
      }
   }

   /**
    * Stores the screen as target. changed is not kept.
    */
   public EffectDispatcher(v4.a_2 screen, int changed, int kind) {
      this.kind = kind;
      this.target = screen;
   }
}
