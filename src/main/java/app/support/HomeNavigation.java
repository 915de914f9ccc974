/*
 * Navigation callbacks on an AppNavigator. Kind 0 navigates to "/home". Any other kind pops back
 * to ScreenMapper.homeRoute, with true as popTo's second argument.
 */
package app.support;

import app.navigation.ScreenMapper;
import app.navigator.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeNavigation implements Function0 {
   public final int kind;
   public final AppNavigator navigator;

   public HomeNavigation(AppNavigator navigator, int kind) {
      this.kind = kind;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.navigator.navigate("/home");
         return Unit.INSTANCE;
      default:
         this.navigator.popTo(ScreenMapper.homeRoute, true);
         return Unit.INSTANCE;
      }
   }
}
