package d.e.c.l;

/**
 * Stand-in for Firebase InstanceIdResult.
 */
public class a {
    private final String token;

    public a(String token) {
        this.token = token;
    }

    /** getToken */
    public String a() {
        return token;
    }
}
