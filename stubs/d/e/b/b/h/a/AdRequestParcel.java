package d.e.b.b.h.a;

/**
 * Stand-in for the internal request data that Google Mobile Ads keeps inside an AdRequest
 * (d.e.b.b.a.d_2, field a). Nothing reads what the request builder was given, so it holds nothing.
 */
public final class AdRequestParcel {
}
