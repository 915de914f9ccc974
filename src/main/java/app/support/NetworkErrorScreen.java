/*
 * Hands f5_2.NetworkError two actions: going home through HomeNavigation, and contacting support
 * through n0_2 kind 3. Each action is kept in composer slots and rebuilt only when the value it
 * captures changes.
 */
package app.support;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.n0_2;

import app.navigator.AppNavigator;
import app.navigator.NavigatorLocals;
import storage.AppStorage;

import com.google.android.gms.internal.measurement.f5_2;

import i0.s1_2;
import i0.v0_2;

import kotlin.jvm.functions.Function0;

public final class NetworkErrorScreen implements v4.a_2 {
   public final String key;

   public NetworkErrorScreen() {
      // Key is computed once per instance and returned unchanged by getKey.
      this.key = AppStorage.screenKey(this);
   }

   @Override
   public final void g(int changed, i0.r_2 composer) {
      composer.X(-169939663);
      // When bit 0 of changed is clear and z() is true, the body is skipped. The remembered
      // lambdas from the previous pass stay in place.
      if ((changed & 1) == 0 && composer.z()) {
         composer.Q();
      } else {
         // This context is the one the support action later opens the browser with.
         Context context = (Context)composer.j(AndroidCompositionLocals_androidKt.b);
         AppNavigator navigator = (AppNavigator)composer.j(NavigatorLocals.localNavigator);
         composer.V(5004770);
         boolean navigatorChanged = composer.h(navigator);
         Object homeRemembered = composer.K();
         v0_2 empty = i0.l_2.a;
         // The lambda is rebuilt only when navigator differs or the slot is empty. Otherwise the
         // same instance is reused, so its identity stays stable.
         if (navigatorChanged || homeRemembered == empty) {
            // The action captures navigator, so a different navigator needs a new action.
            homeRemembered = new HomeNavigation(navigator, 0);
            composer.f0(homeRemembered);
         }

         Function0 homeAction = (Function0)homeRemembered;
         composer.q(false);
         // Each V(5004770) is followed by q(false) before the next block starts; another
         // remembered action would follow the same steps.
         composer.V(5004770);
         boolean contextChanged = composer.h(context);
         Object supportRemembered = composer.K();
         if (contextChanged || supportRemembered == empty) {
            // Kind 3 opens ScreenMapper.defaultUrl() through LinkOpener with this context, so a
            // new context needs a new action.
            supportRemembered = new n0_2(3, context);
            composer.f0(supportRemembered);
         }

         Function0 supportAction = (Function0)supportRemembered;
         composer.q(false);
         f5_2.NetworkError(homeAction, supportAction, composer, 0);
      }

      s1_2 scope = composer.s();
      if (scope != null) {
         // Registers a kind-0 EffectDispatcher so the scope can re-invoke g with the same changed.
         scope.d = new EffectDispatcher(this, changed, 0);
      }

   }

   @Override
   public final String getKey() {
      return this.key;
   }
}
