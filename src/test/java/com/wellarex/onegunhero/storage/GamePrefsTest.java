package com.wellarex.onegunhero.storage;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.wellarex.onegunhero.TestGdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GamePrefsTest {

    @Before
    public void setUp() {
        TestGdx.init();
        PrefKeys.applyPlatformOverrides();
    }

    @After
    public void tearDown() {
        GamePrefs.clearAll();
    }

    @Test
    public void savedStringIsReadBackAfterRestart() {
        assertEquals("", GamePrefs.getInstance().loadData());

        GamePrefs.getInstance().saveData("{coins:5}");

        // A new Preferences object reads the file, as the next start of the game does.
        HeadlessPreferences reopened = new HeadlessPreferences(PrefKeys.PREFS_NAME, ".prefs/");
        assertEquals("{coins:5}", reopened.getString(PrefKeys.SAVE_KEY, ""));
    }
}
