package app.game.ui;

import com.renvovio.braingame.LevelList;

import d.e.b.b.a.b_2;

//google ad listener for the level list

public class LevelListAdCallback extends b_2 {

    /**
     * Banner listener for the level list; only the callback overridden as e() is acted on.
     */
    public final LevelList levelList;

    public LevelListAdCallback(LevelList l){
        levelList = l;
    }

    @Override public void a(int errorCode) {

    }
    @Override public void a() {

    }
    @Override public void c() {

    }
    @Override public void d() {

    }
    @Override public void e() {
        levelList.adConfig.googleBanner.markClicked();
        // The click is marked and then the stats are reloaded.
        levelList.loadStats();
    }
}
