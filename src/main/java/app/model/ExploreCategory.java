package app.model;

/** One cell of the explore grid: a tool (grid maker, particles, highlights, captions ...) or a native ad ("ad"). */
public final class ExploreCategory {
    public String title;
    public String type;
    public int backgroundRes;
    public int imageRes;
}
