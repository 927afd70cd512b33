package app.game.model;

/**
 * One points pack of the shop: its id, points, texts and the store product id.
 */
public class PointsPack {
    public String id;
    /**
     * Kept as a string, like the other fields.
     */
    public String points;
    public String title;
    public String label;
    public String description;
    public String productId;
}
