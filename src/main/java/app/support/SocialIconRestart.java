/*
 * Re-runs the social icon: each invoke calls f5_2.SocialIcon again with the item and color kept
 * here and the composer it receives, then returns Unit.
 */
package app.support;

import com.google.android.gms.internal.measurement.f5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocialIconRestart implements Function2 {
   public final SocialItem item;
   public final long color;

   /**
    * flags is not stored. invoke always forwards the SocialItem in item and color with freshly computed flags.
    */
   public SocialIconRestart(SocialItem item, long color, int flags) {
      this.item = item;
      this.color = color;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int updatedFlags = i0.b_2.t(49);
      // The composer argument must be an i0.r_2 or the cast throws ClassCastException; changed is
      // never read.
      f5_2.SocialIcon(this.item, this.color, (i0.r_2)composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
