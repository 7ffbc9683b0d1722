package com.dorbero.foizsdorie.levels;

import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.levels.ui.tknittor;

/**
 * Game item that can hold a tknittor. The pointer is null until setPointer is called.
 */
public abstract class TrackableGameItem extends GameItem {
    private tknittor pointer;

    public TrackableGameItem(Level level) {
        super(level);
    }

    public void setPointer(tknittor pointer) {
        this.pointer = pointer;
    }

    public tknittor getPointer( ) {
        return pointer;
    }
}
