/*
 * Forwards each call to GameState's shared random generator.
 */
package dormerix.core;

public final class RandomSource
{
    public static int nextInt()
    {
        return GameState.random.nextInt();
    }

    public static int nextInt(int n)
    {
        return GameState.random.nextInt(n);
    }
}
