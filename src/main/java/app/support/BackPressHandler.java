/*
 * Acts as the back-button callback for the web screen. Each invocation takes the steps from the
 * class comment in order. It reads the web screen's history list and bridge state, then the
 * navigator, then lastBackPress. It returns Unit on every path.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.ads.WebScreenModel;
import app.bridge.BridgeState;
import app.bridge.WebBridge;

import com.welvitra.come.MainActivity;

import i0.f1_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Back is handled in order: queued JS bridge entries, then popping the navigator, then double-press to
 * exit. Each step that acts ends the handling.
 */
public final class BackPressHandler implements Function0 {
   public final WebScreenModel webScreen;
   public final x4.d navigator;
   public final Context context;
   /**
    * Read through g() and written through h(). The double-press window is measured from the value
    * g() returns.
    */
   public final f1_2 lastBackPress;

   public BackPressHandler(WebScreenModel webScreen, x4.d navigator, Context context, f1_2 lastBackPress) {
      this.webScreen = webScreen;
      this.navigator = navigator;
      this.context = context;
      this.lastBackPress = lastBackPress;
   }

   @Override
   public final Object invoke() {
      WebScreenModel webScreen = this.webScreen;
      ArrayList queue = webScreen.getHistory();
      Activity activity = null;
      if (!queue.isEmpty()) {
         // Only the last history entry is dropped per press. When a bridge is present, an
         // onNativeBack event is sent through it. A null bridge state or bridge still ends the
         // handling.
         queue.remove(CollectionsKt.getLastIndex(queue));
         BridgeState bridgeState = webScreen.getBridgeState();
         if (bridgeState != null) {
            WebBridge bridge = bridgeState.getBridge();
            if (bridge != null) {
               bridge.sendEvent(null, "onNativeBack");
            }
         }

         return Unit.INSTANCE;
      }

      x4.d navigator = this.navigator;
      // When navigator.d.k() is true, navigator.b() is called and this press goes no further.
      if (navigator.d.k()) {
         navigator.b();
         return Unit.INSTANCE;
      }

      long now = System.currentTimeMillis();
      f1_2 lastBackPress = this.lastBackPress;
      long elapsed = now - lastBackPress.g();
      Context context = this.context;
      // Example: g() returns 10000. A press at 11500 gives elapsed 1500, which is under 2000, so
      // the exit path runs. A press at 12500 gives 2500, so now is written through h and the toast
      // shows.
      if (elapsed < 2000L) {
         // Only a MainActivity context is finished. With any other context the second press does
         // nothing, and h is not called on this branch.
         if (context instanceof MainActivity) {
            activity = (MainActivity)context;
         }

         if (activity != null) {
            activity.finish();
         }
      } else {
         lastBackPress.h(now);
         Toast.makeText(context, "Press back again to exit", Toast.LENGTH_SHORT).show();
      }

      return Unit.INSTANCE;
   }
}
