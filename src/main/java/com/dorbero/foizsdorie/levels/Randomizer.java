/*
 * Picks an index from 0 to 2 with chance proportional to the three weights given to
 * setDistribution, so index i has probability ri / (r1 + r2 + r3).
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;

public class Randomizer {
    private float[] values;
    private float totalDist;

    public Randomizer() {
        values = new float[10];
    }

    public void setDistribution(float r1, float r2, float r3) {
        int i;
        // Clearing all ten slots leaves slots 3 to 9 at zero weight.
        for (i=0;i<values.length;i++) values[i] = 0;

        values[0] = r1;
        values[1] = r2;
        values[2] = r3;

        totalDist = 0;
        for (i=0;i<values.length;i++) {
            totalDist +=  values[i];
        }
    }

    public int getInt() {
        // Walks the cumulative weights until they reach a random value in 0 to total. With weights
        // 1, 2, 1, a roll of 2.5 passes 1 and stops at 3, returning 1.
        float ran = MathUtils.random(totalDist);

        float localTotal = 0;
        for (int i=0;i<values.length;i++) {
            localTotal += values[i];
            if (localTotal >= ran) {
                return i;
            }
        }

        // Returns 0 if no cumulative sum reaches the roll.
        return 0;
    }


}
