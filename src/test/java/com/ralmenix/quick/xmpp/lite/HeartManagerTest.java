package com.ralmenix.quick.xmpp.lite;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The heartbeat's back-off (HeartManager.HeartStrategy): a ping every 30 s while answered; after
 * the first unanswered ping half that, then half a gap more for each further miss.
 */
public class HeartManagerTest {

    @Test
    public void pingGapHalvesAtTheFirstMissThenGrowsAndResetsOnAnAnswer() {
        HeartManager.HeartStrategy strategy = new HeartManager.HeartStrategy(30 * 1000);
        assertEquals(30000, strategy.retryCount(0).nextGap());
        assertEquals(15000, strategy.retryCount(1).nextGap());
        assertEquals(30000, strategy.retryCount(2).nextGap());
        assertEquals(60000, strategy.retryCount(3).nextGap());
        assertEquals(30000, strategy.retryCount(0).nextGap());
        assertEquals(15000, strategy.retryCount(1).nextGap());
    }
}
