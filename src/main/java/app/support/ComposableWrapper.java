/*
 * Adapts two composable calls into Function2 callbacks that receive a composer. Kind 0 draws
 * SplashScreen with a Function0 taken from content. Any other kind calls x.k_2.a with content cast
 * to u0.m_2.
 */
package app.support;

import app.splash.SplashHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
   public final int kind;
   public final Object content;
   public final int flags;

   public ComposableWrapper(int flags, int kind, Object content) {
      this.kind = kind;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
      case 0: {
         Function0 onFinished = (Function0)this.content;
         // flags | 1 sets the low bit before the value goes to i0.b_2.t. The second argument of
         // invoke is ignored in both branches.
         SplashHelpers.SplashScreen(onFinished, (i0.r_2)composer, i0.b_2.t(this.flags | 1));
         return Unit.INSTANCE;
      }
      default: {
         u0.m_2 modifier = (u0.m_2)this.content;
         x.k_2.a(modifier, (i0.r_2)composer, i0.b_2.t(this.flags | 1));
         return Unit.INSTANCE;
      }
      }
   }
}
