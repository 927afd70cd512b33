package app.game.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An ad slot's status once its reset time has passed; the unit reads the wall clock. */
public class AdsUnitTest {

    @Test
    public void statusIsEmptyOnceTheResetTimeHasPassedWithoutAReset() {
        AdsUnit unit = new AdsUnit();
        unit.isUserClicked = "1";
        unit.resetTime = "30";
        // Thirty-one minutes ago, one minute past a reset time of 30 minutes.
        unit.lastClickedTime = System.currentTimeMillis() - 31 * 60 * 1000 + "";
        assertEquals("", unit.getStatus());
    }
}
