package dormerix.gameplay;

import dormerix.core.RandomSource;

import java.util.Vector;

public final class ObjectSpawner {
    private static int firstId = 5000;

    public static float spawnWidth = 30, spawnHeight = 30;
    public static int spawnCountdown = 1500;

    public static Vector objects = null;

    /**
     * Must be called before update, updateAll, trySpawn or clear. removeById alone tolerates a
     * null list.
     */
    public static void reset() {
        objects = new Vector();
    }

    /**
     * Objects that pass y 900 are destroyed. spawnCountdown only counts down here.
     */
    public static void update(int dt) {
        int i = objects.size() - 1;
        while (i >= 0) {
            SpawnedObject obj = (SpawnedObject) objects.elementAt(i);
            obj.update(dt);


            if (obj.y > 900) {
                obj.destroy();
            }

            i--;
        }

        spawnCountdown -= dt;
    }

    public static void updateAll() {
        for (int i = objects.size() - 1; i >= 0; i--) {
            SpawnedObject obj = (SpawnedObject) objects.elementAt(i);
            obj.tick();
        }
    }

    public static void trySpawn(float spawnX, float spawnY) {
        // First gate: the roll must not exceed Difficulty.spawnChance.
        if (RandomSource.nextInt(100) > Difficulty.spawnChance) {
            return;
        }

        // determine what kind of object to spawn, based on the rolling
        // probability
        int accu = 0;
        // This is a cumulative table of percentages. With entries [a,20] and [b,30], rolls 0-19
        // give a, rolls 20-49 give b, and higher rolls spawn nothing.
        int spawnRand = RandomSource.nextInt(100);
        int spawnKind = -1;

        // check each object kind
        for (int i = 0; i < SpawnTable.entries.length; i++) {
            // this object kind has probability of "prob", accumulate
            accu += SpawnTable.entries[i][1];

            // for debug purpose only. it should never reach here.
            if (accu > 100) {
                System.out.println("ERROR! Sum of probability > 100%");
                break;
            }

            // check random number result of given probability accumulated so
            // far
            if (spawnRand < accu) {
                spawnKind = SpawnTable.entries[i][0];
                break;
            }
        }

        // do not spawn anything
        if (spawnKind == -1) {
            return;
        }

        // ids continue from the last spawned object
        int theID;
        // Ids start at 5000 and continue from the last object in the list.
        if (objects.isEmpty()) {
            theID = firstId;
        } else {
            theID = ((SpawnedObject) objects.lastElement()).id + 1;
        }
        SpawnedObject obj = new SpawnedObject();
        // The stored size is twice spawnWidth and spawnHeight.
        obj.init(spawnX, spawnY, spawnWidth * 2, spawnHeight * 2, spawnKind, theID);
        objects.addElement(obj);
    }

    public static void clear() {
        objects.removeAllElements();
    }

    /**
     * Removes only the first object with this id. Nothing happens when the id is absent.
     */
    public static void removeById(int id) {
        if (objects == null) return;
        int s = objects.size();
        for (int i = 0; i < s; i++) {
            SpawnedObject obj = (SpawnedObject) objects.elementAt(i);
            if (obj.id == id) {
                objects.removeElementAt(i);
                break;
            }
        }
    }
}
