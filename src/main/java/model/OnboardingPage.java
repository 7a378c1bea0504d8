package model;

/** One page of the onboarding pager: its title and picture. */
public final class OnboardingPage {
    public String title;
    public int imageResId;
}
