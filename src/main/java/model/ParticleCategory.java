package model;

/** A particle category (one tab of the particle screen). */
public final class ParticleCategory {
    public String name;
}
