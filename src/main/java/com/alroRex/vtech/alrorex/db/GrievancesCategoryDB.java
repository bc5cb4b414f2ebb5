/*
 * Sugar ORM table pairing each category label with its id, both as strings. getCategories lists
 * every row and deleteCategoriesData empties the table.
 */
package com.alroRex.vtech.alrorex.db;

import com.orm.SugarRecord;
import com.orm.query.Select;

import java.util.List;

public class GrievancesCategoryDB extends SugarRecord {
    public String categories, categoriesId;

    public static List<GrievancesCategoryDB> getCategories() {
        return Select.from(GrievancesCategoryDB.class).list();
    }

    public static void deleteCategoriesData() {
        deleteAll(GrievancesCategoryDB.class);
    }
}
