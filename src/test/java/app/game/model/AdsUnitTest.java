package app.game.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An ad slot's counter, click and reset rules; the unit reads the wall clock. */
public class AdsUnitTest {

    private static final long MINUTE = 60 * 1000;

    private static AdsUnit clickedUnit(String resetMinutes, long clickedMillisAgo) {
        AdsUnit unit = new AdsUnit();
        unit.isUserClicked = "1";
        unit.currentCounter = "4";
        unit.resetTime = resetMinutes;
        unit.lastClickedTime = System.currentTimeMillis() - clickedMillisAgo + "";
        return unit;
    }

    @Test
    public void countsViewsAndClearsAClickOnlyAfterTheResetTime() {
        AdsUnit unit = new AdsUnit();
        unit.incrementCounter();
        unit.incrementCounter();
        assertEquals("2", unit.currentCounter);
        long before = System.currentTimeMillis();
        unit.markClicked();
        assertEquals("1", unit.isUserClicked);
        assertTrue(Long.parseLong(unit.lastClickedTime) >= before);

        AdsUnit waiting = clickedUnit("30", 29 * MINUTE);
        String clickedAt = waiting.lastClickedTime;
        waiting.resetIfExpired();
        assertEquals("1", waiting.isUserClicked);
        assertEquals("4", waiting.currentCounter);
        assertEquals(clickedAt, waiting.lastClickedTime);

        AdsUnit expired = clickedUnit("30", 31 * MINUTE);
        before = System.currentTimeMillis();
        expired.resetIfExpired();
        assertEquals("0", expired.isUserClicked);
        assertEquals("0", expired.currentCounter);
        assertTrue(Long.parseLong(expired.lastClickedTime) >= before);
    }

    @Test
    public void statusIsAvailableThenACountdownThenEmptyOncePassed() {
        assertEquals("Available", new AdsUnit().getStatus());
        // 120 minutes from a click 57m54.5s ago leave 1h 2m 5.5s.
        assertEquals("Available after 1H 2M 5S ", clickedUnit("120", 3474500).getStatus());
        assertEquals("", clickedUnit("30", 31 * MINUTE).getStatus());
    }
}
