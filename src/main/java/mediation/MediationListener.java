package mediation;

/** Listener of a mediated ad (custom event adapter); with Google Mobile Ads stood in here nothing mediates, so it is only passed along. */
public interface MediationListener {
}
