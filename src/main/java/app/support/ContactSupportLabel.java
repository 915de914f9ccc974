/*
 * One static q0.e_2 wrapping SupportButtonContent.CONTACT_SUPPORT; the class is abstract, so
 * callers read only content.
 */
package app.support;

/**
 * The contact-support button's label, created once.
 */
public abstract class ContactSupportLabel {
   public static final q0.e_2 content = new q0.e_2(-839193043, false, SupportButtonContent.CONTACT_SUPPORT);
}
