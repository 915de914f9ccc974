package app.support;

/**
 * Shared light-style instance, created once, using the contact-support button content.
 */
public abstract class LightTheme {
   public static final q0.e_2 lightStyle = new q0.e_2(-839193043, false, SupportButtonContent.CONTACT_SUPPORT);
}
