/*
 * Checks that the config manager falls back to its constant server address once the stored IP and
 * port are emptied, and that coordinate conversion round-trips inside China but leaves a point
 * abroad unchanged.
 */
package cn.obmelor.water.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.util.PositionUtils;

import org.junit.Test;

/** Rules the app's core rests on. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void configManagerFallsBackToConstantWhenEmpty() {
        assertEquals("127.0.0.1", ConfigManager.getIp());
        ConfigManager.putIp("");
        ConfigManager.putPort("");
        assertEquals("http://203.0.113.10:10017", ConfigManager.getServer());
    }

    @Test
    public void positionConversionsRoundTrip() {
        PositionUtils.Point gcj = PositionUtils.wgs84togcj02(116.984084, 33.633891);
        // The point must shift by more than 1e-3 degrees, so the round trip below cannot pass on a
        // point that was never changed.
        assertTrue(Math.abs(gcj.lng - 116.984084) > 1e-3);
        PositionUtils.Point wgs = PositionUtils.gcj02towgs84(gcj.lng, gcj.lat);
        assertEquals(116.984084, wgs.lng, 1e-4);
        assertEquals(33.633891, wgs.lat, 1e-4);
        PositionUtils.Point abroad = PositionUtils.wgs84togcj02(2.35, 48.85);
        assertEquals(2.35, abroad.lng, 0);
        assertEquals(48.85, abroad.lat, 0);
    }
}
