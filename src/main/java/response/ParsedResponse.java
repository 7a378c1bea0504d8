package response;

/** A log server's reply: how long to wait before the next request, in milliseconds. */
public final class ParsedResponse {
    public final long nextRequestMillis;

    public ParsedResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }
}
