package flowsource;

/** The flow a forwarding flow collects from. */
public interface UpstreamFlow extends flow.EventFlow {}
