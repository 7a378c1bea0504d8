// Stand-in for androidx privacysandbox ads-adservices' WebSourceRegistrationRequest (copied into package measurement; not served): a web source to register; registering one is not supported here.
package measurement;

public class WebSourceRequest {
}
