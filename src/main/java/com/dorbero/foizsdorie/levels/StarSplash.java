/*
 * A short-lived pooled star burst that gets a random scale of 0.6 to 1, a random rotation and a
 * lifetime of 0.5 to 0.8 s each time it is added to a stage. It fades linearly over that lifetime,
 * then removes itself from the level and returns to its pool. reset can stay empty because
 * entering a stage sets all of these values again.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.GameApp;

public class StarSplash extends GameItem implements Pool.Poolable{

	private float fullTime;
	private float time;
	private Pool<StarSplash> pool;

	public StarSplash(Level level, Pool<StarSplash> pool) {
		super(level);
		this.pool = pool;
		setImage(GameApp.createImage("star_splash"));
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);

		if (stage != null) {
			setScale(MathUtils.random(0.6f, 1));
			setRotation(MathUtils.random(360f));
			fullTime = MathUtils.random(0.5f, 0.8f);
			time = fullTime;
		}
	}

	@Override
	public void update(float delta) {
		time -= delta;
		// Alpha is time / fullTime, so 0.2 s left of 0.8 gives 0.25.
		setColor(1,1,1, time/fullTime);
		
		if (time < 0) {
			// The splash detaches through the level and is then returned to the pool.
			level.removeChild(this);
			pool.free(this);
		}
	}

	public void reset() {

	}
}
