/*
 * Sugar ORM table for contact details. getData reads only the first row and returns null when the
 * table is empty, while deleteData clears every row.
 */
package com.alroRex.vtech.alrorex.db;

import com.orm.SugarRecord;
import com.orm.query.Select;

public class ContactUsDB extends SugarRecord {
    public String officeName, officePhoneNumber, officeAddress, officeFax, officeEmail, tag,
            officeNameNp, officePhoneNumberNp, officeAddressNp, officeFaxNp,tagNp;
    public static ContactUsDB getData(){
        return Select.from(ContactUsDB.class).first();
    }
    public  static void deleteData(){
        deleteAll(ContactUsDB.class);
    }
}
