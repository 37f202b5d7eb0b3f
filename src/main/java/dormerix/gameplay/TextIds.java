package dormerix.gameplay;

// the values the HUD shows
public final class TextIds {
    public static int timeValueId = 0;
    public static int starLabelId = 0;
    public static int ballCountId = 0;
    public static int timeLabelId = 0;
}
