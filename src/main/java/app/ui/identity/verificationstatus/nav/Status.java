package app.ui.identity.verificationstatus.nav;

/**
 * The subcomponent of the verification status, the type argument of its injector.
 */
public interface Status {
}
