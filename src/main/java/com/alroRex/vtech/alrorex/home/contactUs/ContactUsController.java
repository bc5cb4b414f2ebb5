/*
 * Contract between the contact screen and its presenter: the presenter loads or cancels contact
 * data, and the view shows it or a toast.
 */
package com.alroRex.vtech.alrorex.home.contactUs;

public interface ContactUsController {

    interface View {
        public void shoeToast(String msg);
        public void setData(String tag, String officeAddress, String officeName, String email, String phone, String fax);
    }

    interface Presenter {
        public void getContactUsData(Boolean isNetworkAvailable);

        public void unSuscribe();
    }
}
