package d.e.b.b.a;

/**
 * Stand-in for Google Mobile Ads AdSize. Sizes are in dp.
 */
public final class e_2 {
    /** BANNER, 320x50 dp. (Whether the code meant BANNER or SMART_BANNER is not known.) */
    public static final e_2 l = new e_2(320, 50);

    final int width;
    final int height;

    e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
