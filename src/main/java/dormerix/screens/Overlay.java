package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.TextLayout;

public final class Overlay
{
    // the frame rate in the top-left corner
    public static void draw()
    {
        TextLayout.drawString(GameState.fps + " fps", 2, 2, 20, 0);
    }
}
