package app.support;

import com.google.android.gms.internal.measurement.f5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicator implements Function2 {
   public final SocialItem bridge;
   public final long value;

   /**
    * flags is not stored. invoke always forwards the SocialItem in bridge and value with freshly computed flags.
    */
   public ProgressIndicator(SocialItem bridge, long value, int flags) {
      this.bridge = bridge;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int updatedFlags = i0.b_2.t(49);
      f5_2.d(this.bridge, this.value, (i0.r_2)composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
