package tasks;

/** Receives the outcome of a background job. */
public interface ResultSink {
    void deliverResult(Object result);

    void deliverError(Exception error);
}
