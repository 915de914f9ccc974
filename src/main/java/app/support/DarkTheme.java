package app.support;

public abstract class DarkTheme {
   /**
    * Shared dark-style instance, created once, using the retry button content.
    */
   public static final q0.e_2 darkStyle = new q0.e_2(38071459, false, SupportButtonContent.RETRY);
}
