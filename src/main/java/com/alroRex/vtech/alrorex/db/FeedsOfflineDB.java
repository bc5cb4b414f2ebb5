/*
 * Sugar ORM table of feed entries. getAllFeed returns every stored row with no filtering, and
 * deleteFeedData removes them all.
 */
package com.alroRex.vtech.alrorex.db;

import com.orm.SugarRecord;
import com.orm.query.Select;

import java.util.List;

public class FeedsOfflineDB extends SugarRecord {
    public String title, descryption, trackingId, registeredDate;

    public static List<FeedsOfflineDB> getAllFeed() {
        return Select.from(FeedsOfflineDB.class).list();
    }

    public static void deleteFeedData() {
        deleteAll(FeedsOfflineDB.class);
    }
}
