// Stand-in for androidx privacysandbox ads-adservices' DeletionRequest (the library's measurement part, copied into package measurement; not served): what measurement data to delete; nothing reads it, as no measurement data is kept here.
package measurement;

public class DeletionRequestParams {
}
