/*
 * Runs LitePal's DataSupport against a test model: two rows are saved, found with a LIKE query,
 * updated with updateAll and saveOrUpdate, and then deleted one at a time. Values are bound
 * through ? arguments, and the counts after each step show which rows were touched.
 */
package org.litepal.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library alone, without the app's start-up
public class DataSupportTest {

    /** Shaped like the app's LP* models: private fields, a keyword-named column, a date. */
    public static class LPNote extends DataSupport {
        private String keyword;
        private String group;
        private long updateTime;
        /**
         * Stored as 1 or 0, which the done = ? query below relies on.
         */
        private boolean done;
        /**
         * Read back with its millisecond value intact.
         */
        private Date createTime;
    }

    @Test
    public void modelIsSavedFoundUpdatedAndDeleted() {
        // Sets up LitePal with the bare application before any save.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        LPNote note = new LPNote();
        note.keyword = "花园";
        note.group = "A";
        note.createTime = new Date(1000L);
        assertTrue(note.save());
        LPNote other = new LPNote();
        // A keyword full of quotes and SQL punctuation, which is later matched and deleted by
        // exact value through a ? argument.
        other.keyword = "x'; drop table LPNote; --";
        assertTrue(other.save());

        // Only the first keyword contains 园.
        List<LPNote> found = DataSupport.where("keyword like ?", "%园%").find(LPNote.class);
        assertEquals(1, found.size());
        assertEquals("A", found.get(0).group);
        assertEquals(1000L, found.get(0).createTime.getTime());

        ContentValues values = new ContentValues();
        values.put("updateTime", 42L);
        // Exactly one row has this keyword, and updateAll returns the number of rows changed.
        assertEquals(1, DataSupport.updateAll(LPNote.class, values, "keyword = ?", "花园"));
        LPNote again = new LPNote();
        again.keyword = "花园";
        again.done = true;
        // A row already matches, so saveOrUpdate updates it instead of inserting, and the count
        // stays at 2.
        assertTrue(again.saveOrUpdate("keyword = ?", "花园"));
        // Only the updated row has done set.
        LPNote first = DataSupport.order("keyword desc").where("done = ?", "1").find(LPNote.class).get(0);
        assertEquals("花园", first.keyword);
        assertEquals(2, DataSupport.count(LPNote.class));

        // delete returns the number of rows removed, and the other row stays until it is deleted
        // by its exact keyword.
        assertEquals(1, first.delete());
        assertEquals(1, DataSupport.findAll(LPNote.class).size());
        assertEquals(1, DataSupport.deleteAll(LPNote.class, "keyword = ?", other.keyword));
        assertEquals(0, DataSupport.count(LPNote.class));
    }
}
