package ads;

import adutil.UtilityService;

/** Holds the ad services that are made once for the process. */
public final class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();

    public final UtilityService utilityService = new UtilityService();

    private ServiceHolder() {
    }
}
