/*
 * Saves the keywords k1 to k12 and then k5 again. It checks that the history keeps at most ten
 * entries with the newest first, and that a re-saved keyword moves to the front instead of
 * appearing twice. Traced: the newest ten after k12 run k12 down to k3, and re-saving k5 gives k5,
 * k12, k11 and so on, with k5 appearing once.
 */
package com.zalravan.mft.app.home.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    /**
     * Maps each history item to its content field, keeping the order queryHistory returned.
     */
    private static List<String> contents(List<SearchHistoryItem> items) {
        List<String> out = new ArrayList<>();
        for (SearchHistoryItem item : items) out.add(item.content);
        return out;
    }

    @Test
    public void savingAgainMovesTheKeywordToTheFrontAndKeepsTenNewest() {
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 12; i++) dao.saveKeyword("k" + i);
        dao.saveKeyword("k5");

        List<String> history = contents(dao.queryHistory());
        assertEquals(10, history.size());
        assertEquals("k5", history.get(0));
        assertEquals("k12", history.get(1));
        assertEquals(1, Collections.frequency(history, "k5"));
    }
}
