/*
 * Wraps several composable calls as Function2 callbacks picked by kind. The kinds draw a network
 * error screen with two callbacks, the web screen with a modifier and model, a labeled action, and
 * an a4_2 call with a modifier and a callback. invoke casts first and second to the types its kind
 * needs and passes the composer. The second invoke argument is unused.
 */
package app.support;

import app.ads.WebScreenModel;
import app.ui.ScreenContent;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.f5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * flags is not stored. Callers must place first and second in the order the chosen kind casts
    * them, or invoke fails with a ClassCastException.
    */
   public ContentRenderer(int flags, int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
      case 0: {
         Function0 home = (Function0)this.first;
         Function0 support = (Function0)this.second;
         f5_2.NetworkError(home, support, (i0.r_2)composer, i0.b_2.t(1));
         return Unit.INSTANCE;
      }
      case 1: {
         u0.m_2 modifier = (u0.m_2)this.first;
         WebScreenModel model = (WebScreenModel)this.second;
         // This branch passes 7 to i0.b_2.t, where the other branches pass 1.
         ScreenContent.WebScreen(modifier, model, (i0.r_2)composer, i0.b_2.t(7));
         return Unit.INSTANCE;
      }
      case 2: {
         String label = (String)this.second;
         Function0 action = (Function0)this.first;
         ScreenContent.LabeledAction(label, action, (i0.r_2)composer, i0.b_2.t(1));
         return Unit.INSTANCE;
      }
      default: {
         u0.m_2 modifier = (u0.m_2)this.first;
         Function1 callback = (Function1)this.second;
         a4_2.a(modifier, callback, (i0.r_2)composer, i0.b_2.t(1));
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * Builds kind 2 directly, putting label in second and action in first to match the casts in
    * invoke. flags is ignored here too.
    */
   public ContentRenderer(String label, Function0 action, int flags) {
      this.kind = 2;
      this.second = label;
      this.first = action;
   }
}
