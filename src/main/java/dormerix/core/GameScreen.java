/*
 * Canvas that records the screen size and sets up Graphics when it is built, then turns platform
 * key and pointer callbacks into queued events in EventQueue. Events are queued only while the
 * screen is wider than tall; in portrait they are dropped, and key events are also dropped while
 * GameState.inputLocked is set. A recognised key queues two key events, its game action and then
 * its raw code. GameState.updateAndRender later drains these queues once per frame.
 */
package dormerix.core;

import dormerix.graphics.Graphics;
import dormerix.system.BaseCanvas;

public final class GameScreen extends BaseCanvas
{
    public GameScreen()
    {
        super();
        // GameState.isPortrait reads these values until updateAndRender refreshes them from the
        // canvas on the next frame.
        GameState.screenHeight = super.getCanvasHeight();
        GameState.screenWidth = super.getCanvasWidth();
        Graphics.init(super.getSurface());
    }

    public final void keyReleased(int paramInt)
    {
        if (GameState.inputLocked) {
            return;
        }

        // Both paths make the same call, so soft keys are released like any other key.
        if ((paramInt == GameState.keySoftLeft) || (paramInt == GameState.keySoftRight))
        {
            handleKey(paramInt, false);
            return;
        }
        handleKey(paramInt, false);
    }


    public final void keyPressed(int paramInt)
    {
        // The log line comes before the lock check, so every press is printed even while input is
        // locked.
        System.out.println("keyPressed:" + paramInt);

        if (GameState.inputLocked) {
            return;
        }

        handleKey(paramInt, true);
    }

    private void handleKey(int paramInt, boolean pressed) {
        System.out.println("pressed:" + paramInt);

        // In portrait the key is ignored completely and nothing reaches the queue.
        if (!GameState.isPortrait()) {

        	System.out.println("IsLandscape");

			// Soft keys only log here and are still queued under their raw code below.
			if ((paramInt == GameState.keySoftLeft) || (paramInt == GameState.keySoftRight)) {
                System.out.println("SoftButton");
			}
			else if (paramInt == 'R' || paramInt == 'r' || paramInt == '2' || paramInt == UP || getGameAction(paramInt) == UP || paramInt == -1) {
				EventQueue.addKeyEvent(UP, pressed);
				upPressed = pressed;
			}
			else if (paramInt == 'C' || paramInt == 'c' || paramInt == '8' || paramInt == DOWN || getGameAction(paramInt) == DOWN || paramInt == -2) {
				EventQueue.addKeyEvent(DOWN, pressed);
				downPressed = pressed;
			}
			else if (paramInt == 'D' || paramInt == 'd' || paramInt == '4' || getGameAction(paramInt) == LEFT || paramInt == -3) {
				EventQueue.addKeyEvent(LEFT, pressed);
				leftPressed = pressed;
			}
			else if (paramInt == 'G' || paramInt == 'g' || paramInt == '6' || getGameAction(paramInt) == RIGHT || paramInt == -4) {
				EventQueue.addKeyEvent(RIGHT, pressed);
				rightPressed = pressed;
			}
			else if (paramInt == 'F' || paramInt == 'f' || paramInt == '5' || getGameAction(paramInt) == FIRE || paramInt == -5) {
				EventQueue.addKeyEvent(FIRE, pressed);
			}

			// the raw key code is always queued as well
			EventQueue.addKeyEvent(paramInt, pressed);
		}
    }

    /**
     * A press is queued with pressed set to true; only landscape touches are recorded.
     */
    protected final void pointerPressed(int paramInt1, int paramInt2)
    {
        // Not portrait mode
        if (!GameState.isPortrait())
        {
            EventQueue.addPointerEvent(paramInt1, paramInt2, true);
        }
    }

    /**
     * Drag movement is not queued, so handlers only see press and release positions.
     */
    protected final void pointerDragged(int paramInt1, int paramInt2)
    {
    }

    protected final void pointerReleased(int paramInt1, int paramInt2)
    {
        // Not portrait mode
        if (!GameState.isPortrait())
        {
            EventQueue.addPointerEvent(paramInt1, paramInt2, false);
        }
    }
}
