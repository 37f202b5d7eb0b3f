package dormerix.logic;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

// The game's engine as GameState drives it in play
public interface GameLogic
{
    int load();

    void update(int ms);

    void draw();

    void onKey(KeyEvent event);

    void onPointer(PointerEvent event);
}
