/*
 * Same pattern as ContactSupportLabel, wrapping SupportButtonContent.RETRY.
 */
package app.support;

public abstract class RetryLabel {
   /**
    * The retry button's label, created once.
    */
   public static final q0.e_2 content = new q0.e_2(38071459, false, SupportButtonContent.RETRY);
}
