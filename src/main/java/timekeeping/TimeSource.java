package timekeeping;

/** The clock measurement reads its times from. */
public class TimeSource {}
