/*
 * Stores game progress through a DataManager under one store name, and clears every value if the
 * manager reports tampering. The high score only ever rises, the star total accumulates, and
 * unlocked planes are kept as an int array. When nothing has been saved, that array defaults to
 * {0}.
 */
package com.dorbero.foizsdorie;

import com.boontaran.DataManager;

public class SaveData {
    private DataManager manager;

    public SaveData() {
        manager = new DataManager("plane-vs-missile", false);
        manager.setListener( new DataManager.Listener() {
            public void onTampered () {
                manager.clear();
            }
        });
    }

    public void flush() {
        manager.flush();
    }

    public void setHiScore(int score) {
        // Only a higher score is written; with 50 saved, setHiScore(40) leaves 50.
        if (score > getHiScore()) manager.saveInt("scrH",score);
    }

    public int getHiScore() {
        return manager.getInt("scrH", 0);
    }

    public void addStars(int num ) {
        manager.saveInt("ttlS", getTotalStars()+num);
    }

    public int getTotalStars() {
        return manager.getInt("ttlS",0);
    }

    public int getSelectedPlaneId() {
        return manager.getInt("spl",0);
    }

    public void setSelectedPlaneId(int id) {
        manager.saveInt("spl",id);
    }

    private int[] getUnlockedPlanes() {
        // With no saved array, only plane id 0 counts as unlocked.
        return manager.getArray("plns",new int[]{0});
    }

    public void unlockPlane(int id) {
        // Ids already present are skipped; otherwise the array is copied into one a slot longer
        // with the new id appended, so {0} plus 2 becomes {0,2}.
        if (isPlaneUnlocked(id)) return;
        int[] ids = getUnlockedPlanes();
        int[] newIds = new int[ids.length+1];
        for(int i=0;i<ids.length;i++)newIds[i] = ids[i];
        newIds[ids.length] = id;
        manager.saveArray("plns",newIds);
    }

    public boolean isPlaneUnlocked(int id) {
        int[] ids = getUnlockedPlanes();
        boolean found = false;
        for (int i=0;i<ids.length;i++) {
            if (ids[i] == id) {
                found = true;
                break;
            }
        }
        return found;
    }

    public boolean isMuted(){
        return manager.getBoolean("mute",false);
    }


    public void setMute(boolean mute){
        manager.setBoolean("mute",mute);
    }
}
