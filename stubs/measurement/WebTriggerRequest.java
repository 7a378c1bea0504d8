// Stand-in for androidx privacysandbox ads-adservices' WebTriggerRegistrationRequest (copied into package measurement; not served): a web trigger to register; registering one is not supported here.
package measurement;

public class WebTriggerRequest {
}
