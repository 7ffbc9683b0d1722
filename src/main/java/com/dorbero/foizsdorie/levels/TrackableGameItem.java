package com.dorbero.foizsdorie.levels;

import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.levels.ui.Pointer;

/**
 * Game item that can hold a Pointer. The pointer is null until setPointer is called.
 */
public abstract class TrackableGameItem extends GameItem {
    private Pointer pointer;

    public TrackableGameItem(Level level) {
        super(level);
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public Pointer getPointer( ) {
        return pointer;
    }
}
