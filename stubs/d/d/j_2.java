package d.d;

/**
 * Stand-in for the Facebook SDK FacebookException.
 */
public class j_2 extends RuntimeException {
    public j_2(String message) {
        super(message);
    }
}
