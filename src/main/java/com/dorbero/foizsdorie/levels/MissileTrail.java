/*
 * A pooled trail image whose alpha falls from 1 to 0 over 2 s, after which it removes itself and
 * returns to the pool. reset restores the full time, and the pool calls it on free.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.dorbero.foizsdorie.GameApp;

public class MissileTrail  extends Image implements Pool.Poolable {
    private float time;
    private float fullTime = 2;
    private Pool<MissileTrail> pool;

    public MissileTrail(Pool<MissileTrail> pool) {
        super(GameApp.getRegion("missile_trail"));
        this.pool = pool;
        reset();
    }

    public void act(float delta) {
        super.act(delta);
        time -= delta;

        // Alpha is time / fullTime, so 1.5 s left gives 0.75.
        setColor(1,1,1, time/fullTime);

        if (time < 0) {
            remove();
            pool.free(this);
        }
    }

    public void reset() {
        time = fullTime;
    }
}
