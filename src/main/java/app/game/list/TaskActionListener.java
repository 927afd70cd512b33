package app.game.list;

/**
 * Marker type only; TaskAdapter casts it to TaskActionCallback before use.
 */
public interface TaskActionListener {

}
