package components;

/** The object a kind 4 handler is set up with. */
public final class InitTarget {}
