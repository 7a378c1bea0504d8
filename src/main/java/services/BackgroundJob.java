package services;

/** A piece of work run off the main thread; its result (or failure) goes to a {@link tasks.ResultSink}. */
public interface BackgroundJob {
    Object execute() throws Exception;
}
