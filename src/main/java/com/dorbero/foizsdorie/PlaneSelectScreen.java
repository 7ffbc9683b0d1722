/*
 * Screen where the player picks one of three planes and spends stars to unlock planes. create lays
 * out the background, the clouds passed in from the menu, the three plane buttons, a box marking
 * the current choice, one unlock button per plane that has a data image, the star total and a back
 * button. Selecting a plane only works for unlocked ids and saves the choice, while unlocking
 * spends stars in the save data and reports PLANE_UNLOCKED, so GameApp rebuilds the screen to show
 * the new state. BACK, from the button or the back and escape keys, returns control to GameApp.
 * The clouds keep drifting down the screen in update.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;
import com.dorbero.foizsdorie.levels.Plane;
import com.dorbero.foizsdorie.levels.HelicopterPlane;
import com.dorbero.foizsdorie.levels.Cloud;
import com.dorbero.foizsdorie.levels.FastPlane;

public class PlaneSelectScreen extends StageGame {
    public static final int BACK = 1;
    public static final int PLANE_UNLOCKED = 2;

    /**
     * Prices in stars for plane ids 1 and 2; plane 0 has no price.
     */
    private static final int PRICE_UNLOCK_PLANE_1 = 75;
    private static final int PRICE_UNLOCK_PLANE_2 = 150;

    private Array<Button> buttons = new Array<Button>();

    private Image selectBox;
    /**
     * The clouds must not be null, because create and update both loop over them.
     */
    private Array<Cloud> clouds;

    public PlaneSelectScreen(Array<Cloud> clouds) {
        this.clouds = clouds;
    }

    @Override
    protected void create() {
        Image bg = GameApp.createImage("bg/level_bg");
        addBackground(bg,true,true);

        for(Cloud cloud : clouds) {
            addChild(cloud);
        }

        final Image title = GameApp.createImage("out/select_plane");
        addOverlayChild(title);
        centerActorX(title);

        title.setY(this.getHeight() - title.getHeight() - 60);

        final ImageButton backBtn = GameApp.createButton("out/back_btn");
        addOverlayChild(backBtn);
        centerActorX(backBtn);
        backBtn.setY(40);
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                call(BACK);
                GameApp.media.playSound("button.mp3");
            }
        });

        // The three buttons are centred 160 units apart; with a width of 480 their centres would
        // be at x 80, 240 and 400.
        buttons.add(createPlaneSelect(0, this.getWidth()/2-160,this.getHeight()/2+70));

        buttons.add(createPlaneSelect(1, this.getWidth()/2,this.getHeight()/2+70));

        buttons.add(createPlaneSelect(2, this.getWidth()/2+160,this.getHeight()/2+70));

        // The box is made after the buttons list is full, since selectPlane looks up a button by
        // id and moves the box next to it.
        selectBox = GameApp.createImage("out/select_box");
        addChild(selectBox);

        // This first selection also plays the button sound, because selectPlane plays it on every
        // successful choice.
        selectPlane(GameApp.data.getSelectedPlaneId());


        Group starGroup = new Group();
        starGroup.setTransform(false);
        Image starImg = GameApp.createImage("star");
        starGroup.addActor(starImg);

        Label starLabel = Util.createLabel(GameApp.data.getTotalStars()+"",GameApp.font3,new Color(0x3B060FFF));
        starGroup.addActor(starLabel);
        starLabel.setX(40);

        // The group width is set to the label's right edge, so centerActorX centres the star and
        // the number together.
        starGroup.setWidth(starLabel.getRight());
        centerActorX(starGroup);

        addOverlayChild(starGroup);
        // The star total sits 30 units above the top of the back button.
        starGroup.setY(backBtn.getTop()+30);

    }

    /**
     * Any id other than 0 or 1 gets FastPlane. The unlock controls are only built when an
     * "out/plane<id>_data" region exists.
     */
    private Button createPlaneSelect(final int id, float x, float y) {
        final Button btn;

        Plane plane;

        if (id == 0)
            plane = new Plane(null);
        else if (id == 1)
            plane = new HelicopterPlane(null);
        else
            plane = new FastPlane(null);

        btn = new Button(id,plane);

        addChild(btn);
        btn.setY(y);
        // x is the wanted centre, so half the button width is taken off to give the left edge.
        btn.setX(x - btn.getWidth()/2);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectPlane(id);
            }
        });

        if (GameApp.getRegion("out/plane"+id+"_data") != null) {
            Image data = GameApp.createImage("out/plane"+id+"_data");
            addChild(data);
            data.setX(btn.getX() + (btn.getWidth() - data.getWidth())/2);
            data.setY(btn.getTop()+10);

            // Plane 0 keeps a price of 0, so its unlock button is never disabled for lack of
            // stars.
            int price = 0;
            if (id == 1) {
                price = PRICE_UNLOCK_PLANE_1;
            } else if (id == 2) {
                price = PRICE_UNLOCK_PLANE_2;
            }

            final UnlockButton unlock = new UnlockButton(price);
            addChild(unlock);
            unlock.setX(btn.getX() + (btn.getWidth() - unlock.getWidth())/2);
            unlock.setY(btn.getY() - unlock.getHeight() - 20);

            unlock.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    unlockPlane(id,unlock);
                }
            });

            // Planes that are already unlocked keep their hidden unlock button, so it cannot be
            // clicked again.
            if (GameApp.data.isPlaneUnlocked(id))
                unlock.setVisible(false);
        }

        return btn;
    }

    private void selectPlane(int id) {
        // Clicks on locked planes do nothing: the box does not move, nothing is saved and no sound
        // plays.
        if (GameApp.data.isPlaneUnlocked(id)) {
            Actor btn = null;

            for(Button button:buttons)
                if(button.id == id) {
                    btn = button;
                    break;
                }

            if (btn != null) {
                // Centres the box on the button; with a button at x 205, width 75 and a box 95
                // wide, x = 205 + (75 - 95) / 2 = 195.
                selectBox.setX(btn.getX() + (btn.getWidth() - selectBox.getWidth())/2);
                selectBox.setY(btn.getY() + (btn.getHeight() - selectBox.getHeight())/2);

                GameApp.data.setSelectedPlaneId(id);
                GameApp.media.playSound("button.mp3");
            }
        }
    }

    private void unlockPlane(int id,UnlockButton button) {
        // Whether there are enough stars is fixed when the unlock button is built, so it does not
        // notice changes to the star total made after that.
        if (button.isStarsEnough()) {
            GameApp.data.unlockPlane(id);
            // The price is taken off by adding a negative amount; the save data is updated before
            // the callback, so the rebuilt screen reads the new values.
            GameApp.data.addStars(-button.getPrice());
            GameApp.data.setSelectedPlaneId(id);
            call(PLANE_UNLOCKED);
            GameApp.trackEvent("unlock_plane_"+id);
            GameApp.media.playSound("button.mp3");
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        for(Cloud cloud : clouds) {
            // Each cloud falls by its own height per second, so a cloud 100 units tall moves about
            // 1.67 units per frame at 60 frames per second.
            cloud.moveBy(0,-delta*cloud.getHeight());
            // Once its top edge drops below the screen, the cloud is reset and placed again at the
            // top edge.
            if (cloud.getTop() < 0) {
                cloud.reset();
                cloud.setY(getHeight());
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean result = true;

        // Back and escape are consumed here and report BACK, without the sound that the back
        // button plays; other keys go to the parent.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            call(BACK);
        } else {
            result = super.keyDown(keycode);
        }

        return result;
    }

    private static class Button extends Group
    {
        public int id;
        public Button(int id, Actor plane) {
            this.id = id;
            // A fixed 75 by 75 box; the plane is turned 90 degrees and placed at the box's centre
            // point, (37.5, 37.5).
            setTransform(false);
            setSize(75, 75);

            addActor(plane);
            plane.setRotation(90);
            plane.setX(this.getWidth()/2);
            plane.setY(this.getHeight()/2);
        }
    }

    private static class UnlockButton extends Group
    {
        private final ImageButton button;
        private int price;
        private Image disableImg;

        public UnlockButton(int price) {
            setTransform(false);
            this.price = price;

            button = GameApp.createButton("out/unlock_btn");
            addActor(button);
            this.setSize(button.getWidth(),button.getHeight());

            disableImg = GameApp.createImage("out/unlock_btn_disable");
            addActor(disableImg);
            disableImg.setVisible(false);

            Image star = GameApp.createImage("out/unlock_star");
            addActor(star);
            star.setX(5);
            star.setY((getHeight() - star.getHeight())/2);
            star.setTouchable(Touchable.disabled);

            Label label = Util.createLabel(price+"",GameApp.font3,new Color(0x005477FF));
            addActor(label);
            label.setX(this.getWidth()-label.getWidth()-5);
            label.setY((this.getHeight() - label.getHeight())/2 + 3);
            label.setTouchable(Touchable.disabled);

            // events on any child are reported as coming from this group
            this.addCaptureListener(new EventListener() {
                @Override
                public boolean handle(Event event) {
                    // Returning true marks the event handled, and the retargeting lets the
                    // ClickListener added in createPlaneSelect react to a click on any part of it.
                    event.setTarget(UnlockButton.this);
                    return true;
                }
            });

            // The button is disabled only when the price is higher than the stars: with a price of
            // 75, 75 stars leave it enabled and 74 disable it.
            if (price > GameApp.data.getTotalStars()) {
                setDisable();
            }
        }

        public boolean isStarsEnough() {
            // The disabled image is the only record of the state, so this gives false only after
            // setDisable.
            return !disableImg.isVisible();
        }

        public int getPrice() {
            return price;
        }

        /**
         * Hides the normal button image and shows the disabled one in its place.
         */
        private void setDisable() {
            button.setVisible(false);
            disableImg.setVisible(true);
        }
    }
}
