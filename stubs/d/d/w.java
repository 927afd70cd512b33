package d.d;

/**
 * Stand-in for the Facebook SDK HttpMethod.
 */
public enum w {
    GET
}
