package app.ui.press;

// Marker type for views wrapped with a press effect.
public interface Pressable {
}
