/*
 * Loads gameplay and menu images into static arrays, then draws balls, blocks, power-ups, the
 * deck, the laser, hit effects, the menu background and the HUD. The arrays are only allocated
 * when the class loads, so loadSprites must run before any draw call. Gameplay draws turn world
 * coordinates into screen pixels by multiplying by GameConfig.scale and then adding offsetX and
 * offsetY. The menu background and HUD are placed directly in screen pixels from screenWidth and
 * screenHeight.
 */
package dormerix.gameplay;

import dormerix.core.TextLayout;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

import static dormerix.core.GameState.defaultFont;
import static dormerix.core.GameState.screenHeight;
import static dormerix.core.GameState.screenWidth;

public final class SpriteRenderer {
    /**
     * Indexes both menuBackgroundSprites and the rows of hudBorderSprites, so it must stay within
     * 0 to 5.
     */
    public static int menuTheme = 0;
    /**
     * Added to a hit effect's world y before scaling.
     */
    private static float hitEffectOffsetY = 0;
    /**
     * Screen-pixel shift added after scaling in the gameplay draws; drawHitEffect truncates it to
     * an int first.
     */
    public static float offsetX = 0, offsetY = 0;

    /**
     * Slot order follows the load order in loadSprites, and drawPowerup indexes it directly with a
     * typeIndex from 0 to 10.
     */
    private static Image[] powerupSprites = new Image[11];
    private static Image ballSprite = null;
    private static Image superBallSprite = null;
    private static Image fireBallSprite = null;
    private static Image[] blockerBallSprites = new Image[1];
    /**
     * Its length sets LaserBeam's animation timing, and its five frames bound the frameIndex that
     * drawLaser accepts.
     */
    public static Image[] laserSprites = new Image[5];
    /**
     * Block types 1 to 9 live at index type - 1; index 0 is also the base image of a shielded
     * block.
     */
    private static Image[] normalBlockSprites = new Image[9];
    private static Image[] deckSprites = new Image[3];
    private static Image[] shieldBlockSprites = new Image[3];
    private static Image[] menuBackgroundSprites = new Image[6];
    private static Image[] portalSprites = new Image[1];
    private static Image bombSprite;
    private static Image indestructibleBlockSprite = new Image();
    private static Image rubberBlockSprite = new Image();
    private static Image horizontalBlockSprite = new Image();
    private static Image verticalBlockSprite = new Image();
    /**
     * One row per menu theme. Its columns are left border, right border, top border, left fill and
     * right fill, in the order loadSprites loads them.
     */
    private static Image[][] hudBorderSprites = new Image[6][5];
    private static Image[] hudIconSprites = new Image[2];

    public static void loadSprites() {

        powerupSprites[0] = ImageLoader.load("/gameplay/powerups/pup_laser_0.png");
        powerupSprites[1] = ImageLoader.load("/gameplay/powerups/pup_fball_0.png");
        powerupSprites[2] = ImageLoader.load("/gameplay/powerups/pup_glue_0.png");
        powerupSprites[3] = ImageLoader.load("/gameplay/powerups/pup_dstick_0.png");
        powerupSprites[4] = ImageLoader.load("/gameplay/powerups/pup_tball_0.png");
        powerupSprites[5] = ImageLoader.load("/gameplay/powerups/pup_slow_0.png");
        powerupSprites[6] = ImageLoader.load("/gameplay/powerups/pdn_icontrols_0.png");
        powerupSprites[7] = ImageLoader.load("/gameplay/powerups/pdn_speedup_0.png");
        powerupSprites[8] = ImageLoader.load("/gameplay/powerups/pdn_blocker_0.png");
        powerupSprites[9] = ImageLoader.load("/gameplay/powerups/pdn_shrink_0.png");
        powerupSprites[10] = ImageLoader.load("/gameplay/powerups/pup_time_0.png");




        blockerBallSprites[0] = ImageLoader.load("/gameplay/ball_frames/blocker/blockerball_0.png");
        bombSprite = ImageLoader.load("/gameplay/bomb/block_bomb_0.png");


        fireBallSprite = ImageLoader.load("/gameplay/ball_frames/fireball/fireball_0.png");

        for (int i = 0; i < hudBorderSprites.length; i++) {
            hudBorderSprites[i][0] = ImageLoader.load("/menu/hud_border" + (i + 1) + "_left.png");
            hudBorderSprites[i][1] = ImageLoader.load("/menu/hud_border" + (i + 1) + "_right.png");
            hudBorderSprites[i][2] = ImageLoader.load("/menu/hud_border" + (i + 1) + "_top.png");
            hudBorderSprites[i][3] = ImageLoader.load("/menu/hud_fill_left_" + (i + 1) + ".png");
            hudBorderSprites[i][4] = ImageLoader.load("/menu/hud_fill_right_" + (i + 1) + ".png");
        }

        // Every slot loads the same file, so all menu themes show the same background.
        for (int i = 0; i < menuBackgroundSprites.length; i++) {
            menuBackgroundSprites[i] = ImageLoader.load("/menu/a_menu_bg.png");
        }

        for (int j = 0; j < laserSprites.length; j++) {
            laserSprites[j] = ImageLoader.load("/gameplay/laser/laser_" + (j + 1) + ".png");
        }

        ballSprite = ImageLoader.load("/gameplay/ball_frames/normal/ball.png");
        superBallSprite = ImageLoader.load("/gameplay/ball_frames/superball/superball.png");

        indestructibleBlockSprite = ImageLoader.load("/gameplay/block_indestruct.png");
        rubberBlockSprite = ImageLoader.load("/gameplay/block_rubber.png");
        verticalBlockSprite = ImageLoader.load("/gameplay/block_vertical.png");
        horizontalBlockSprite = ImageLoader.load("/gameplay/block_horizontal.png");

        hudIconSprites[0] = ImageLoader.load("/menu/hud_ico_time.png");
        hudIconSprites[1] = ImageLoader.load("/menu/ico_star.png");

        // load block sprites
        for (int j = 0; j < normalBlockSprites.length; j++) {
            normalBlockSprites[j] = ImageLoader.load("/gameplay/normal_block/block_" + (j + 1) + ".png");
        }

        for (int j = 0; j < shieldBlockSprites.length; j++) {
            shieldBlockSprites[j] = ImageLoader.load("/gameplay/block_shield/block_drb_" + (j + 1) + ".png");
        }

        // Portal file names count from 0, unlike the other sets, which count from 1.
        for (int j = 0; j < portalSprites.length; j++) {
            portalSprites[j] = ImageLoader.load("/gameplay/portal_frames/block_prt_" + j + ".png");
        }

        // load deck sprites
        deckSprites[0] = ImageLoader.load("/gameplay/deck_frames/normal_deck.png");
        deckSprites[1] = ImageLoader.load("/gameplay/deck_frames/double_deck.png");
        deckSprites[2] = ImageLoader.load("/gameplay/deck_frames/shrink_deck.png");


    }

    /**
     * spawnX is the object's centre. ObjectSpawner creates objects spawnWidth * 2 wide, so
     * subtracting spawnWidth reaches the left edge, after a shift of 23 * scale. With scale 1,
     * zero offsets and centre (100, 200), the sprite lands at (93, 170).
     */
    public static void drawPowerup(int typeIndex, float spawnX, float spawnY) {
        spawnX = spawnX + 23 * GameConfig.scale;
        Graphics.drawImage(powerupSprites[typeIndex],
                (spawnX - ObjectSpawner.spawnWidth) * GameConfig.scale + offsetX,
                (spawnY - ObjectSpawner.spawnHeight) * GameConfig.scale + offsetY, 0, 0, 1, 1);
    }

    /**
     * Blocker takes precedence over fire, and any other ball gets the normal sprite. The cast
     * truncates the world edge before scaling: with radius 5 and x 10.7 the edge is 5, and at
     * scale 2 it is drawn at 10 plus offsetX.
     */
    public static void drawBall(Ball ball) {
        if (ball.blockerBall) {
            Graphics.drawImage(blockerBallSprites[0],
                    (int) (ball.position.x - Ball.radius) * GameConfig.scale + offsetX,
                    (int) (ball.position.y - Ball.radius) * GameConfig.scale + offsetY,
                    0, 0, 1, 1);
        } else if (ball.fireBall) {
            Graphics.drawImage(fireBallSprite,
                    (int) (ball.position.x - Ball.radius) * GameConfig.scale + offsetX,
                    (int) (ball.position.y - Ball.radius) * GameConfig.scale + offsetY,
                    0, 0, 1, 1);
        } else {
            Graphics.drawImage(ballSprite,
                    (int) (ball.position.x - Ball.radius) * GameConfig.scale + offsetX,
                    (int) (ball.position.y - Ball.radius) * GameConfig.scale + offsetY,
                    0, 0, 1, 1);
        }
    }

    /**
     * Shifts the sprite left by LaserBeam.hitWidth world units before scaling; y is used as given.
     */
    public static void drawLaser(float x, float y, int frameIndex) {
        Graphics.drawImage(laserSprites[frameIndex],
                (x - LaserBeam.hitWidth) * GameConfig.scale + offsetX, y * GameConfig.scale + offsetY, 0, 0, 1, 1);
    }

    /**
     * Values 1 to 9 pick a normal block and 10 to 16 each have their own branch. Any value above
     * 16 draws nothing, and values below 1 index outside normalBlockSprites.
     */
    public static void drawBlock(float posX, float posY, int blockType, int shieldLevel, int frameTick) {
        if (blockType <= 9) {
            Graphics.drawImage(normalBlockSprites[blockType - 1],
                    posX * GameConfig.scale + offsetX, posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        } else if (blockType == 16) {
            // frameTick cycles through portalSprites by modulo; with one frame the index is always
            // 0.
            Graphics.drawImage(portalSprites[frameTick % portalSprites.length],
                    posX * GameConfig.scale + offsetX, posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        } else if (blockType == 12) {
            Graphics.drawImage(bombSprite, posX * GameConfig.scale + offsetX, posY * GameConfig.scale + offsetY,
                    0, 0, 1, 1);
        } else if (blockType == 10) {
            // From shieldLevel 1 the base normal block is drawn, and from level 2 shield sprite
            // shieldLevel - 2 goes on top. Level 3 draws block_1 plus block_drb_2, levels above 4
            // index past the three shield sprites, and level 0 draws nothing.
            if (shieldLevel > 0) {
                Graphics.drawImage(normalBlockSprites[0], posX * GameConfig.scale + offsetX,
                        posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
            }
            if (shieldLevel > 1) {
                Graphics.drawImage(shieldBlockSprites[shieldLevel - 2], posX * GameConfig.scale + offsetX,
                        posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
            }
        } else if (blockType == 11) { // indestructible
            Graphics.drawImage(indestructibleBlockSprite, posX * GameConfig.scale + offsetX,
                    posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        } else if (blockType == 13) { // rubber
            Graphics.drawImage(rubberBlockSprite, posX * GameConfig.scale + offsetX,
                    posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        } else if (blockType == 14) { // horizontal
            Graphics.drawImage(horizontalBlockSprite, posX * GameConfig.scale + offsetX,
                    posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        } else if (blockType == 15) { // vertical
            Graphics.drawImage(verticalBlockSprite, posX * GameConfig.scale + offsetX,
                    posY * GameConfig.scale + offsetY, 0, 0, 1, 1);
        }

    }

    /**
     * Half the width is subtracted, so deck.x is the deck's centre. deck.type 0 to 2 picks the
     * normal, double or shrink sprite.
     */
    public static void drawDeck(Deck deck) {
        Graphics.drawImage(deckSprites[deck.type],
                (float) ((deck.x - deck.width / 2.0) * GameConfig.scale + offsetX),
                (float) (deck.y * GameConfig.scale + offsetY), 0, 0, 1, 1);
    }

    // draws the current frame of a hit effect; kind 4 is kept inside the screen horizontally
    public static void drawHitEffect(HitEffectPool effect, float spawnX, float spawnY) {
        Image frameImg;

        // A frame that failed to load (null) is simply not drawn.
        if ((frameImg = HitEffectPool.hitFrames[effect.kind][effect.frameIndex]) != null) {
            // Adding 0.5 before the cast rounds non-negative values to the nearest pixel. For
            // example, x 241 at scale 1.5 is 361.5, which becomes 362 before the truncated offsetX
            // is added.
            int frameX = (int) (0.5f + spawnX * GameConfig.scale) + (int) offsetX;
            int frameY = (int) (0.5f + (spawnY + hitEffectOffsetY) * GameConfig.scale) + (int) offsetY;

            // Only kind 4 is clamped, keeping frameX at least half the image width inside either
            // screen edge. A 100-pixel image on a 480-pixel screen keeps frameX within 50 to 430.
            if (effect.kind == 4) {
                if (frameX < frameImg.getWidth() / 2) {
                    frameX = frameImg.getWidth() / 2;
                } else if (frameX > screenWidth - frameImg.getWidth() / 2) {
                    frameX = screenWidth - frameImg.getWidth() / 2;
                }
            }

            Graphics.drawImage(frameImg, frameX, frameY, 17);
        }
    }


    /**
     * Placed at the screen's centre point with anchor 3 and not shifted by offsetX or offsetY.
     */
    public static void drawMenuBackground() {
        Graphics.drawImage(menuBackgroundSprites[menuTheme],
                screenWidth / 2,
                screenHeight / 2, 3);
    }


    /**
     * The two fill images sit in the top corners, and the top border ends at the left edge of the
     * right fill. The left and right borders are placed at y = screenHeight on the inner edges of
     * the fills. Only modes 1 to 3 add icons and text.
     */
    public static void drawHud() {
        // the last argument of each drawImage call is its anchor
        Graphics.drawImage(hudBorderSprites[menuTheme][3], 0, 0, 20);
        Graphics.drawImage(hudBorderSprites[menuTheme][4], screenWidth, 0, 24);

        Graphics.drawImage(hudBorderSprites[menuTheme][2], screenWidth - hudBorderSprites[menuTheme][4].getWidth(), 0,
                24);
        Graphics.drawImage(hudBorderSprites[menuTheme][0], hudBorderSprites[menuTheme][3].getWidth(), screenHeight,
                36);
        Graphics.drawImage(hudBorderSprites[menuTheme][1], screenWidth - hudBorderSprites[menuTheme][4].getWidth(),
                screenHeight, 40);

        // The time icon sits at x = screenWidth/2 - topWidth/4 + iconWidth, with its text one icon
        // width further right. On a 480-pixel screen with a 400-wide top border and a 32-pixel
        // icon, the icon is at x 172 and the text at x 204. The star sits at the screen centre
        // with its text one star width to the right.
        if (GameConfig.mode == 1) {
            Graphics.drawImage(hudIconSprites[0], screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 +
                    hudIconSprites[0].getWidth(), hudIconSprites[0].getHeight() / 2, 20);

            // The id is turned into a string and passed to defaultFont.translate, as for every HUD
            // text.
            TextLayout.drawString(defaultFont.translate(TextIds.timeValueId + ""),
                    screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 + hudIconSprites[0].getWidth() * 2,
                    hudIconSprites[0].getHeight() / 3,
                    20, 0);

            Graphics.drawImage(hudIconSprites[1], screenWidth / 2, hudIconSprites[1].getHeight() / 2, 20);

            TextLayout.drawString(defaultFont.translate(TextIds.starLabelId + ""),
                    screenWidth / 2 + hudIconSprites[1].getWidth(),
                    hudIconSprites[1].getHeight() / 3,
                    20, 0);

            // The ball sprite is drawn at twice its own height, with the count one font height
            // below. A 16-pixel ball lands at y 32 and its text at 32 plus the font height.
            Graphics.drawImage(ballSprite, screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 3,
                    ballSprite.getHeight() << 1, 17);

            TextLayout.drawString(defaultFont.translate(TextIds.ballCountId + ""),
                    screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 3,
                    (ballSprite.getHeight() << 1) + defaultFont.getHeight(),
                    3, 0);
        } else if (GameConfig.mode == 2) {
            // Uses mode 1's time and star layout but shows timeLabelId and no ball count.
            Graphics.drawImage(hudIconSprites[0], screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 +
                    hudIconSprites[0].getWidth(), hudIconSprites[0].getHeight() / 2, 20);

            TextLayout.drawString(defaultFont.translate(TextIds.timeLabelId + ""),
                    screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 + hudIconSprites[0].getWidth() * 2,
                    hudIconSprites[0].getHeight() / 3,
                    20, 0);

            Graphics.drawImage(hudIconSprites[1], screenWidth / 2, hudIconSprites[1].getHeight() / 2, 20);

            TextLayout.drawString(defaultFont.translate(TextIds.starLabelId + ""),
                    screenWidth / 2 + hudIconSprites[1].getWidth(),
                    hudIconSprites[1].getHeight() / 3,
                    20, 0);
        } else if (GameConfig.mode == 3) {
            Graphics.drawImage(hudIconSprites[0], screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 +
                    hudIconSprites[0].getWidth(), hudIconSprites[0].getHeight() / 2, 20);

            // Shows GameConfig.timeLimit / 1000 in the time slot instead of a text id, still
            // passed through translate.
            TextLayout.drawString(defaultFont.translate(GameConfig.timeLimit / 1000 + ""),
                    screenWidth / 2 - hudBorderSprites[menuTheme][2].getWidth() / 4 + hudIconSprites[0].getWidth() * 2,
                    hudIconSprites[0].getHeight() / 3,
                    20, 0);

            Graphics.drawImage(hudIconSprites[1], screenWidth / 2, hudIconSprites[1].getHeight() / 2, 20);

            TextLayout.drawString(defaultFont.translate(TextIds.starLabelId + ""),
                    screenWidth / 2 + hudIconSprites[1].getWidth(),
                    hudIconSprites[1].getHeight() / 3,
                    20, 0);
        }


    }
}
