/*
 * A capsule whose x and y are its centre. update moves it down at 0.2 units a millisecond. tick
 * catches it when its box overlaps the 20-unit band at the deck's top and it is within reach of
 * the deck's centre. A catch applies its kind as a power-up and removes it from the spawner by id.
 */
package dormerix.gameplay;

import dormerix.core.GameState;

// a falling capsule; its kind is the power-up it gives
public final class SpawnedObject {
    public float x, y, width, height;
    public int kind, id;

    public void init(float x, float y, float width, float height, int kind, int id) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.kind = kind;
        this.id = id;
    }

    public void update(int ms) {
        // 16 ms moves it down 3.2 units.
        y += 0.2f * ms;
    }

    // caught when it touches the deck
    public void tick() {
        Deck deck = GameConfig.paddle;
        // Deck width 100 and capsule width 20 give a catch within 60 units of the deck's centre.
        if (y + height / 2 >= deck.y && y - height / 2 <= deck.y + 20
                && Math.abs(x - deck.x) <= (deck.width + width) / 2) {
            ((GameplayLogic) GameState.getEngine()).applyPowerup(kind);
            destroy();
        }
    }

    public void destroy() {
        ObjectSpawner.removeById(id);
    }
}
